package com.zenrolio.aicalc.feature.widgets.impl

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import dagger.hilt.android.EntryPointAccessors
import input.InputEventHandler
import di.ComponentEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.doOnEvents

/**
 * Runs through androidx.startup at process start and keeps the widgets in sync with the
 * calculator's and the converter's state for the life of the process.
 */
class WidgetsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val component = EntryPointAccessors.fromApplication(context, ComponentEntryPoint::class.java)
        val scope = component.coroutineScope()
        val calculatorController = component.calculatorController()
        val calculatorViewModel = component.calculatorViewModel()

        // While the app is in the foreground the widgets are refreshed when it stops
        calculatorController.resultFlow
            .filter { !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .onEach { CalculatorAppWidget.sendWidgetUpdate(context) }
            .launchIn(scope)
        // Both flows only push updates while the process is below STARTED, so widget taps in the
        // background redraw at once without a broadcast per change in the foreground.
        calculatorViewModel.uiStateFlow
            .filter { !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .onEach { ConverterAppWidget.sendUpdateBroadcast(context) }
            .launchIn(scope)
        // One refresh of both widgets when the app leaves the foreground picks up every change
        // skipped by the filters above.
        lifecycle.doOnEvents(onStop = { InputEventHandler(context, 19)(null) })
    }

    /**
     * No ordering needed against other initializers; the Hilt entry point is read from the
     * application context directly.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
