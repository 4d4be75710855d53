/*
 * Usable as a Flow catch handler: shows the generic unknown-error toast, then sends
 * ErrorHandledCommand to the host; the collector goes unused.
 */
package app.home

import com.calculator.ai.scientific.photo.maths.solver.free.R
import kotlinx.coroutines.flow.FlowCollector
import app.resource.ResourceId

class ErrorToastHandler(val host: HomeViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        host.toastController.show(ResourceId(R.string.error_unknown_message))
        host.sendCommand(ErrorHandledCommand)
    }
}
