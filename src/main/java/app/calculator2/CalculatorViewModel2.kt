/*
 * Wires the calculator screen: the constructor restores the stored state and settings, builds the
 * key-handling CalculatorViewModel from them and exposes a ResultState flow. Display states pass
 * through HistoryCollectJob, which saves new results to the history, and are then combined with
 * the settings flow through updateCalculatorState, while changes to the stored state feed only the
 * keypad mode into calculationState. Both pipelines are started in the given scope during
 * construction, so no separate start call is needed, and the key and expression methods only
 * forward to CalculatorViewModel.
 */
package app.calculator2

import app.billing3.BillingManager
import app.calc.state.PersistenceController
import app.calc.state.PersistenceRepository
import app.calc.state.PersistentState
import app.data.Settings
import app.data.SettingsController
import app.data.SettingsRepository
import app.data.localeContext
import input.InputMode
import app.format.MathInputFormatter
import app.history.HistoryDataStore
import keypad.CalculatorKey
import keypad.KeypadMode
import app.math.TokenList
import app.math.TrigUnit
import calculator.state.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

class CalculatorViewModel2(
    internal val persistenceController: PersistenceController,
    historyDataStore: HistoryDataStore,
    internal val settingsController: SettingsController,
    internal val mathInputFormatter: MathInputFormatter,
    coroutineScope: CoroutineScope
) {

    private val coroutineScope: CoroutineScope

    internal val historyStore: HistoryDataStore

    /**
     * Built from the stored secondary mode, trig unit, memory value, expression and intermediate
     * flag; every key and expression call on this class is forwarded to it.
     */
    private val displayState: CalculatorViewModel
    internal val calculationState: MutableStateFlow<ResultState>
    val resultFlow: StateFlow<ResultState>

    init {
        this.coroutineScope = coroutineScope

        this.historyStore = historyDataStore

        // The stored state and settings are read synchronously, falling back to the defaults.
        val persistentStateResult = runBlocking { readPersistentState() }
        val persistentState = persistentStateResult as PersistentState? ?: PersistentState.DEFAULT

        val settingsResult = runBlocking { readSettings() }
        val settings = settingsResult as Settings? ?: Settings.DEFAULT

        val secondaryMode = persistentState.secondaryMode

        val trigUnit = persistentState.trigUnit

        val memoryValue = persistentState.memoryValue
        val expression = BillingManager.parseItems(persistentState.calculatorExpression)
        displayState = CalculatorViewModel(
            secondaryMode,
            trigUnit,
            memoryValue,
            expression,
            persistentState.intermediateCalculation
        )

        // Starts with the stored keypad mode and the decimal symbol of the settings' locale, while
        // the input mode, trig unit and text fields start at fixed values rather than stored ones.
        calculationState = MutableStateFlow(
            ResultState(
                persistentState.keypadMode,
                InputMode.INPUT,
                TrigUnit.DEGREES,
                secondaryMode,
                "",
                "",
                true,
                false,
                false,
                "",
                settings.localeContext().decimalSymbol
            )
        )
        resultFlow = calculationState.asStateFlow()

        val stateFlow = displayState.stateFlow
        // These flows are cold, so nothing here runs until launchIn below collects the combined
        // flow, and each collection builds a new HistoryChangeCollector with fresh counters.
        val lastCalculationFlow = stateFlow.onEach { saveHistory(it) }
        val historyAction = HistoryCollectJob(lastCalculationFlow, this)
        val historyFlow = flow { historyAction.collectInto(this) }

        val settingsFlow = (settingsController as SettingsRepository).settingsFlow()

        // combine emits only after both the history flow and the settings flow have produced a
        // value, then again on each new value from either, pairing it with the latest value from
        // the other.
        val settingsJoinFlow = combine(historyFlow, settingsFlow) { state, settings -> updateCalculatorState(state, settings) }
        settingsJoinFlow.launchIn(coroutineScope)

        val persistenceFlow = (persistenceController as PersistenceRepository).getDataFlow()
        val resultMappedFlow = ResultMappedFlow(persistenceFlow)
        // Each stored-state emission replaces only keypadMode in calculationState, and copy keeps
        // the other fields as they are.
        val lastExpressionFlow = resultMappedFlow.onEach { mode -> calculationState.update { it.copy(keypadMode = mode) } }
        lastExpressionFlow.launchIn(coroutineScope)
    }

    fun onKeyClick(key: CalculatorKey) = displayState.onKey(key)

    fun onKeyPress(key: CalculatorKey) = displayState.onKey(key)

    fun toggleAngleUnit() = displayState.toggleAngleUnit()

    fun pasteExpression(text: String) = displayState.loadExpression(TokenList.parse(text).tokens)

    /** Replaces the expression with a saved one (a history row reused). */
    fun loadExpression(tokens: Iterable<app.calc.Token>) {
        // AllClear is sent first so the saved tokens are loaded onto a cleared state;
        // pasteExpression skips this step.
        displayState.onKey(CalculatorKey.AllClear)
        displayState.loadExpression(tokens)
    }

    /**
     * A cold flow that maps each stored state to its keypad mode; every collect subscribes to the
     * source again, and repeated modes are passed on without filtering.
     */
    private class ResultMappedFlow(
        private val source: Flow<PersistentState>
    ) : Flow<KeypadMode> {
        override suspend fun collect(collector: FlowCollector<KeypadMode>) {
            source.collect(ResultMappingCollector(collector))
        }
    }
}
