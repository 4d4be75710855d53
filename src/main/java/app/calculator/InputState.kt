/*
 * Immutable value pairing top and bottom Calculations with an intermediate-calculation flag,
 * compared by all three.
 */
package app.calculator

data class InputState(
    val intermediateCalculation: Boolean,
    val top: Calculation,
    val bottom: Calculation
)
