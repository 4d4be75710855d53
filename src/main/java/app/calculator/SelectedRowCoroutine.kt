/*
 * Switches which currency row receives typing. On a change, the newly selected row is rebuilt from
 * its current value, or its last successful one if it shows an error. The other row collapses to a
 * single number when it holds more than one token, and the input editor is reseeded from the
 * selected row. Choosing the row already selected only copies the state.
 */
package app.calculator

import app.calc.state.CurrenciesState
import app.calc.state.Row
import app.math.CalculationResult.Error as ErrorResult
import app.math.CalculationResult.Success as SuccessResult
import app.math.ExpressionEditor2
import app.math.TokenList
import app.math.ZeroValue

internal fun CalculatorViewModel.selectRow(
    selectedRow: Row,
    currenciesState: CurrenciesState,
): CurrenciesState {
    if (selectedRow != currenciesState.selectedRow) {
        val calculation = when (selectedRow) {
            Row.TOP -> input.state.topCalculation
            Row.BOTTOM -> input.state.bottomCalculation
        }
        val lastResult = (calculation.result as? SuccessResult) ?: calculation.lastSuccessResult
        val result = lastResult.value

        // Here topCalculation is the newly selected row, turned into number tokens of its value at
        // precision 20 so editing continues from a plain number.
        val topCalculation = Calculation(
            expression = TokenList.fromDoublePrecision(result, 20, true).tokens,
            result = SuccessResult(result, true),
            lastSuccessResult = lastResult,
        )
        val calculation2 = when (selectedRow) {
            Row.TOP -> input.state.bottomCalculation
            Row.BOTTOM -> input.state.topCalculation
        }
        var bottomTokens = calculation2.expression
        var bottomResult = calculation2.result
        var bottomCalculation = Calculation(
            expression = bottomTokens,
            result = bottomResult,
            lastSuccessResult = ZeroValue.zero,
        )
        // One token or fewer keeps its expression and result; a longer expression is replaced by
        // its value, an error becoming 0.0. Either way its last success resets to zero.
        if (bottomTokens.count() > 1) {
            val value = when (bottomResult) {
                is SuccessResult -> bottomResult.value
                is ErrorResult -> 0.0
            }
            bottomResult = SuccessResult(value, true)
            bottomTokens = TokenList.fromDouble(value).tokens
            bottomCalculation = Calculation(
                expression = bottomTokens,
                result = bottomResult,
                lastSuccessResult = ZeroValue.zero,
            )
        }

        input.state = CalculatorState(
            isFinal = input.state.isFinal,
            topCalculation = when (selectedRow) {
                Row.TOP -> topCalculation
                Row.BOTTOM -> bottomCalculation
            },
            bottomCalculation = when (selectedRow) {
                Row.TOP -> bottomCalculation
                Row.BOTTOM -> topCalculation
            }
        )
        // This must follow the state update, because the editor is filled from the row just
        // written to input.state.
        input.input = ExpressionEditor2().apply {
            insertTokens(
                when (selectedRow) {
                    Row.TOP -> input.state.topCalculation.expression
                    Row.BOTTOM -> input.state.bottomCalculation.expression
                }
            )
        }
    }

    return currenciesState.copy(
        selectedRow = selectedRow,
    )
}
