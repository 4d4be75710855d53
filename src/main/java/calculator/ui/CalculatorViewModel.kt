package calculator.ui

import androidx.lifecycle.SavedStateHandle
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calculator2.CalculatorViewModel2
import app.data.SettingsController
import device.ClipboardController
import device.HapticEffectsController
import device.SoundEffectsController
import formatting.MathInputFormatter

class CalculatorViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    private val analytics: AnalyticsEvent,
    private val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val soundEffectsController: SoundEffectsController,
    private val hapticEffectsController: HapticEffectsController,
    private val calculatorController: CalculatorViewModel2,
    private val clipboardController: ClipboardController,
    private val mathInputFormatter: MathInputFormatter,
) : BaseViewModel() {

    /**
     * State is exposed straight from the calculator controller's result flow, so this view model
     * adds no state of its own to what the fragment renders.
     */
    val state = calculatorController.resultFlow
}
