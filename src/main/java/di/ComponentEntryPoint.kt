/*
 * Three accessors into the dependency graph: the app's coroutine scope and the two calculator view
 * models, with CalculatorViewModel2 reached as calculatorController.
 */
package di

import app.calculator.CalculatorViewModel
import app.calculator2.CalculatorViewModel2
import kotlinx.coroutines.CoroutineScope

/**
 * What the widgets' startup (WidgetsInitializer) reads from the application graph: the app's
 * scope, the calculator and the converter.
 */
interface ComponentEntryPoint {
    fun coroutineScope(): CoroutineScope

    fun calculatorController(): CalculatorViewModel2

    fun calculatorViewModel(): CalculatorViewModel
}
