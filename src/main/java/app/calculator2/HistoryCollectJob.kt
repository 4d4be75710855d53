/*
 * Each collectInto call wraps the given collector in a new HistoryChangeCollector, so duplicate
 * checks start fresh for every collection.
 */
package app.calculator2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollectJob(
    private val source: Flow<CalculatorViewModel.State>,
    private val viewModel: CalculatorViewModel2
) {
    suspend fun collectInto(collector: FlowCollector<CalculatorViewModel.State>) {
        source.collect(HistoryChangeCollector(collector, viewModel))
    }
}
