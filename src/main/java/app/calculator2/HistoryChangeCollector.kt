/*
 * Sits between the display state flow and its consumer, saving each newly finished successful
 * calculation as a history entry before passing the state on. It remembers the last saved
 * expression and result, so a re-emitted identical state is not saved twice; each collection gets
 * its own instance.
 */
package app.calculator2

import app.currency.HistoryEntity
import app.math.CalculationResult
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

class HistoryChangeCollector(
    private val downstream: FlowCollector<CalculatorViewModel.State>,
    private val viewModel: CalculatorViewModel2
) : FlowCollector<CalculatorViewModel.State> {
    private var emitCounter = 0
    private var lastExpression: Iterable<*>? = null
    private var lastResult: CalculationResult? = null

    // The first state and unchanged states are passed on as they are; a new finished
    // successful result is saved to the history before the state is passed on.
    private suspend fun handleEmission(state: CalculatorViewModel.State) {
        // The first state of a collection is never saved, even if it holds a successful result.
        if (emitCounter++ == 0) {
            downstream.emit(state)
            return
        }

        if (state.result == lastResult && state.expression == lastExpression) {
            downstream.emit(state)
            return
        }

        val result = state.result
        // Clearing the remembered values lets a result be saved again after an error or
        // intermediate step: for example, 2+2 gives 4 and is saved, an error follows, and 2+2
        // giving 4 again is saved a second time.
        if (state.intermediateCalculation || result !is CalculationResult.Success) {
            lastExpression = null
            lastResult = null
        } else {
            val expression = state.expression
            val value = result.value
            val timestamp = LocalDateTime.now()
            val entity = HistoryEntity(
                0L,
                expression = expression,
                result = value,
                date = timestamp
            )

            viewModel.historyStore.saveEntry(entity)
            lastExpression = state.expression
            lastResult = state.result
        }

        downstream.emit(state)
    }

    override suspend fun emit(value: CalculatorViewModel.State) {
        handleEmission(value)
    }
}
