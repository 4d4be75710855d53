/*
 * Turns the calculator screen's UI events into routes, commands and calls on the calculator
 * controller. The controller's result flow is also the state the fragment draws. Copy actions read
 * the latest state value into the clipboard, and paste hands clipboard text to the controller. Key
 * presses go to a new ClickEventHandler, and onKeyInput plays sound and vibration as the current
 * settings allow.
 */
package calculator.ui

import androidx.lifecycle.SavedStateHandle
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calculator2.CalculatorViewModel2
import app.data.SettingsController
import app.main.ClickEventHandler
import device.ClipboardController
import device.HapticEffectsController
import device.SoundEffectsController
import app.format.MathInputFormatter
import input.InputTarget
import keypad.CalculatorKey

class CalculatorViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    val analytics: AnalyticsEvent,
    private val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val soundEffectsController: SoundEffectsController,
    private val hapticEffectsController: HapticEffectsController,
    private val calculatorController: CalculatorViewModel2,
    private val clipboardController: ClipboardController,
    private val mathInputFormatter: MathInputFormatter,
) : BaseViewModel() {

    /**
     * This is the controller's own flow, not a copy; copy actions and the event mappers read its
     * current value.
     */
    val state = calculatorController.resultFlow

    val calculator: CalculatorViewModel2
        get() = calculatorController

    fun onSettingsClicked() {
        sendRoute(SettingsOpenEvent)
    }

    fun onHistoryClicked() {
        sendRoute(HistoryOpenEvent)
    }

    fun onKeyPressed(key: CalculatorKey) {
        // Each key press builds a fresh handler holding this view model.
        ClickEventHandler(1, this).invoke(key)
    }

    /**
     * The key sound and vibration, each as the settings allow.
     */
    suspend fun onKeyInput() {
        // Settings are read on every key input, so changed toggles apply from the next key.
        val settings = settingsController.firstSettings()
        if (settings.soundEffectsEnabled) soundEffectsController.playKeySound()
        if (settings.hapticEffectsEnabled) hapticEffectsController.onKeyPressed()
    }

    fun onTrigUnitClicked() {
        calculatorController.toggleAngleUnit()
    }

    fun onResultCopyClicked() {
        // The text copied is whatever toString gives for the current result.
        clipboardController.copyText(state.value.result.toString())
    }

    fun onExpressionCopyClicked() {
        clipboardController.copyText(state.value.expression.toString())
    }

    fun onExpressionPasteClicked() {
        // When pasteText returns null, the expression is left unchanged.
        val text = clipboardController.pasteText() ?: return
        calculatorController.pasteExpression(text.toString())
    }

    /**
     * The fragment shows the copy/paste menu of the field the command names.
     */
    fun onMenuShowRequested(target: InputTarget) {
        // The when covers both targets, so every menu request sends exactly one command.
        sendCommand(
            when (target) {
                InputTarget.EXPRESSION -> ExpressionCommand
                InputTarget.RESULT -> ResultCommand
            }
        )
    }
}
