package app.calculator2

import androidx.lifecycle.o_2
import app.billing3.BillingManager
import app.calc.state.PersistenceController
import app.calc.state.PersistenceRepository
import app.calc.state.PersistentState
import app.data.Settings
import app.data.SettingsController
import app.data.SettingsRepository
import app.display.DisplayMode
import app.format.MathInputFormatter
import app.history.HistoryDataStore
import app.keypad.KeypadMode
import app.math.TrigUnit
import app.result.ResultState
import g0.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lj.d0_2
import oj.e1_2
import oj.k1_2
import oj.o1_2
import oj.s_2
import oj.v1
import oj.w1
import oj.n1_2

class CalculatorViewModel2(
    private val persistenceController: PersistenceController,
    historyDataStore: HistoryDataStore,
    private val settingsController: SettingsController,
    private val mathInputFormatter: MathInputFormatter,
    coroutineScope: CoroutineScope
) {

    private val coroutineScope: CoroutineScope

    internal val historyStore: HistoryDataStore

    private val displayState: CalculatorViewModel
    private val calculationState: v1
    val resultFlow: n1_2

    init {
        this.coroutineScope = coroutineScope

        this.historyStore = historyDataStore

        // The stored state and settings are read synchronously, falling back to the defaults.
        val persistentStateResult = d0_2.Q(SourceContinuation(this, 0))
        val persistentState = persistentStateResult as PersistentState? ?: PersistentState.DEFAULT

        val settingsResult = d0_2.Q(SourceContinuation(this, 1))
        val settings = settingsResult as Settings? ?: Settings.DEFAULT

        val secondaryMode = persistentState.secondaryMode

        val trigUnit = persistentState.trigUnit

        val memoryValue = persistentState.memoryValue
        val expression = BillingManager.deserialize(persistentState.calculatorExpression)
        // The display state is restored from the stored expression, memory, trig unit and
        // secondary mode, so a restart shows the last input.
        displayState = CalculatorViewModel(
            secondaryMode,
            trigUnit,
            memoryValue,
            expression,
            persistentState.intermediateCalculation
        )

        // Only the keypad mode, secondary mode and settings come from storage here; display mode
        // and trig unit start as expression and degrees.
        calculationState = w1.a(
            ResultState(
                persistentState.keypadMode,
                DisplayMode.EXPRESSION,
                TrigUnit.DEGREES,
                secondaryMode,
                "",
                "",
                true,
                false,
                false,
                "",
                e_2.E(settings)
            )
        )
        resultFlow = s_2.a(calculationState)

        val stateFlow = displayState.stateFlow
        val transform = DisplayStateHandler(this)
        val lastCalculationFlow = e1_2(stateFlow, transform)
        // History saving sits between the display states and the settings join, so every state
        // reaching the join has already been saved when it is final.
        val historyAction = HistoryCollectJob(lastCalculationFlow, this)
        val historyFlow = o1_2(historyAction::collectInto)

        val settingsFlow = (settingsController as SettingsRepository).getSettingsFlow()

        val settingsAction = StateUpdateContinuation(this)
        val settingsJoinFlow = k1_2(historyFlow, settingsFlow, settingsAction)
        // Both chains run in the given scope and stop with it; nothing is collected before this
        // point.
        s_2.h(settingsJoinFlow, coroutineScope)

        val persistenceFlow = (persistenceController as PersistenceRepository).getDataFlow()
        val resultMappedFlow = ResultMappedFlow(persistenceFlow)
        // Keypad mode changes in the stored state are followed here separately from the display
        // state chain.
        val lastExpressionFlow = e1_2(resultMappedFlow, o_2(this, null, 15))
        s_2.h(lastExpressionFlow, coroutineScope)
    }

    private class ResultMappedFlow(
        private val source: Flow<PersistentState>
    ) : Flow<KeypadMode> {
        /**
         * The mapping runs inside the source's collect, so each stored state yields exactly one
         * keypad mode.
         */
        override suspend fun collect(collector: FlowCollector<KeypadMode>) {
            source.collect(ResultMappingCollector(collector))
        }
    }
}
