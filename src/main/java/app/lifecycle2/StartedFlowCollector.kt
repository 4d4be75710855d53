/*
 * Forwards each ResultState to the wrapped collector only while the lifecycle state is below
 * STARTED, such as CREATED. Emissions at STARTED or RESUMED are discarded.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import calculator.state.ResultState

class StartedFlowCollector(
    private val upstream: FlowCollector<ResultState<*>>,
    private val lifecycleOwner: Lifecycle
) : FlowCollector<ResultState<*>> {
    override suspend fun emit(value: ResultState<*>) {
        if (!lifecycleOwner.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            upstream.emit(value)
        }
    }
}
