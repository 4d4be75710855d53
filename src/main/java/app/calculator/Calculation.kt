/*
 * Pairs one row's entered tokens with its current and last successful result.
 */
package app.calculator

import app.math.CalculationResult
import app.calc.Token

data class Calculation(
    val expression: Iterable<Token>,
    val result: CalculationResult,
    val lastSuccessResult: CalculationResult.Success,
)
