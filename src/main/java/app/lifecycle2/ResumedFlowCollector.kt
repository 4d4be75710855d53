/*
 * Forwards each UiState to the wrapped collector only while the lifecycle is below STARTED. Values
 * emitted at STARTED or RESUMED are silently dropped.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import currencyconverter.UiState
import kotlinx.coroutines.flow.FlowCollector

class ResumedFlowCollector(
    private val upstream: FlowCollector<UiState>,
    private val lifecycleOwner: Lifecycle
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        if (!lifecycleOwner.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            upstream.emit(value)
        }
    }
}
