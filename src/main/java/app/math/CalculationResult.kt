/*
 * Models a calculation outcome as either a numeric success or a captured error, each flagging
 * whether it is intermediate.
 */
package app.math

sealed class CalculationResult(open val intermediateCalculation: Boolean) {
    data class Success(val value: Double, override val intermediateCalculation: Boolean) : CalculationResult(intermediateCalculation)
    data class Error(val error: Throwable, override val intermediateCalculation: Boolean) : CalculationResult(intermediateCalculation)
}
