/*
 * Gives each view model two buffered one-shot event streams, commands and routes, for its screen
 * to collect, plus a defaults stream backed by a single channel shared across all instances.
 */
package app.base

import androidx.lifecycle.ViewModel
import app.binding.ViewModelBinding
import app.events.Command
import app.events.Route
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

abstract class BaseViewModel : ViewModel() {
    var binding: ViewModelBinding? = null
    private val commandChannel = Channel<Command>(Channel.BUFFERED)
    private val routeChannel = Channel<Route>(Channel.BUFFERED)

    /**
     * Because the channel is shared, each default event reaches only one collector among all the
     * view models collecting it.
     */
    val defaults = defaultChannel.receiveAsFlow()
    val commands = commandChannel.receiveAsFlow()
    val routes = routeChannel.receiveAsFlow()

    fun sendCommand(command: Command) {
        // trySend never suspends; once the buffer is full, the event is dropped and the failed
        // result is ignored, and sendRoute behaves the same way.
        commandChannel.trySend(command)
    }

    fun sendRoute(route: Route) {
        routeChannel.trySend(route)
    }

    companion object {
        // Shared by all view models.
        private val defaultChannel = Channel<Any>(Channel.BUFFERED)

        /** Hands [event] to the view model listening on [defaults] (the tabs screen's tab events). */
        fun sendDefault(event: Any) {
            defaultChannel.trySend(event)
        }
    }
}
