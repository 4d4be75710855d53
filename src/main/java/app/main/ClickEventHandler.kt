/*
 * Adapts two view-model callbacks to one single-argument function, with the branch fixed by kind
 * at construction. Kind 0 treats the receiver as MainViewModel and the argument as the tab just
 * shown, and folds that tab into the UI state. Any other kind treats them as CalculatorViewModel
 * and a pressed key: it starts key input, logs analytics and passes the key to the calculator.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.analytics.logEvent
import app.analytics3.AnalyticsEvent
import calculator.ui.CalculatorViewModel
import calculator.ui.ModeEventMapper
import keypad.CalculatorKey
import kotlinx.coroutines.launch

/**
 * Both receiver and argument are cast without a check, so a kind that disagrees with their real
 * types throws ClassCastException on the first invocation.
 */
internal class ClickEventHandler(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val viewModel = receiver as MainViewModel
                val tab = p0 as TabItem
                val ref = viewModel.mutableUiState
                // Compare-and-set loop retries until no concurrent update intervened, keeping the
                // selected tab while highlighting the one just shown.
                while (true) {
                    // Reading value again on each pass means a lost race rebuilds from the newest
                    // state instead of overwriting it.
                    val prevState = ref.value
                    val nextState = UiState(prevState.selectedTab, tab)
                    if (ref.compareAndSet(prevState, nextState)) break
                }
            }
            else -> {
                val button = p0 as CalculatorKey
                val viewModel = receiver as CalculatorViewModel
                val logger: AnalyticsEvent = viewModel.analytics
                // launch returns without waiting for onKeyInput to complete, so the logging and
                // onKeyClick below do not depend on its result.
                viewModel.viewModelScope.launch { viewModel.onKeyInput() }
                // Analytics event per key, selected by the key's position in CalculatorKey
                when (button.ordinal) {
                    0 -> logger.logEvent("AllCleanClick")
                    1 -> logger.trackEvent("ScientificReciprocalClick", ModeEventMapper(viewModel, 1))
                    2 -> logger.logEvent("ScientificMemoryClearClick")
                    3 -> logger.logEvent("ScientificMemoryPlusClick")
                    4 -> logger.logEvent("ScientificMemoryMinusClick")
                    5 -> logger.logEvent("ScientificMemoryRecallClick")
                    // For example, ordinal 7 logs ScientificTrigFunctionsClick with a
                    // ModeEventMapper built on index 2, the same event that ordinals 6 and 8 send.
                    6, 7, 8 -> logger.trackEvent("ScientificTrigFunctionsClick", ModeEventMapper(viewModel, 2))
                    9, 10, 11 -> logger.trackEvent("ScientificHyperbolicTrigFunctionsClick", ModeEventMapper(viewModel, 3))
                    12 -> logger.logEvent("ScientificPiClick")
                    13 -> logger.logEvent("ScientificExponentClick")
                    14 -> logger.logEvent("ScientificSquareRootClick")
                    16 -> logger.logEvent("PercentClick")
                    18 -> logger.logEvent("ScientificNaturalLogarithmClick")
                    19 -> logger.trackEvent("ScientificLogarithmFunctionClick", ModeEventMapper(viewModel, 4))
                    24 -> logger.logEvent("ScientificPartOfWholeClick")
                    25 -> logger.logEvent("ScientificCubeRootClick")
                    30 -> logger.logEvent("ScientificSquareClick")
                    31 -> logger.logEvent("ScientificPowerOfNumberClick")
                    36 -> logger.logEvent("ScientificFactorialClick")
                    37 -> logger.logEvent("ScientificCubeClick")
                    40 -> logger.logEvent("BackspaceClick")
                    41 -> logger.trackEvent("EqualsClick", ModeEventMapper(viewModel, 0))
                }

                // Every key reaches this call after logging, including ordinals with no branch
                // above, such as 15 or 17, which send no event.
                viewModel.calculator.onKeyClick(button)
            }
        }
    }
}
