package app.calculator

/**
 * The converter's two rows, by screen position, and whether the last update was a final one.
 */
data class CalculatorState(
    val isFinal: Boolean,
    val topCalculation: Calculation,
    val bottomCalculation: Calculation,
)
