/*
 * Process-wide bus: post() emits to a shared flow that replays the latest event to each new
 * collector.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow as mutableFlow

object EventBus {
    @JvmField
    val events =
        mutableFlow<Any>(
            replay = 1,
        )

    @JvmField
    val sharedEvents = events

    @JvmStatic
    fun post(event: Any) {
        events.tryEmit(event)
    }
}
