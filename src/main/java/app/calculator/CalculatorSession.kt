/*
 * Holds the expression being typed and the computed state of two linked rows, one typed and one
 * converted by a rate. onInput and appendText edit the shared input editor, and updateResults then
 * evaluates a copy of it and writes a new CalculatorState. The view-model calls updateResults
 * after edits, passing the selected row. state starts final with both rows at zero.
 */
package app.calculator

import app.calc.state.Row
import app.math.CalculationResult
import app.math.ExpressionEditor2
import app.math.TokenList
import app.math.TrigFunctions
import app.math.ZeroValue
import app.calc.NumberToken
import app.calc.OperatorToken
import app.util.numericDigitsAfterComma
import com.zenrolio.aicalc.math.model.EmptyExpressionException
import kotlin.math.pow

class CalculatorSession {
    private val evaluator = TrigFunctions()
    /**
     * Replaced from outside by selectRow with a fresh editor seeded from the newly selected row.
     */
    var input = ExpressionEditor2()
    var state = CalculatorState(
        isFinal = true,
        topCalculation = Calculation(
            expression = emptyList(),
            result = ZeroValue.zero,
            lastSuccessResult = ZeroValue.zero,
        ),
        bottomCalculation = Calculation(
            expression = emptyList(),
            result = ZeroValue.zero,
            lastSuccessResult = ZeroValue.zero,
        ),
    )

    fun onInput(token: OperatorToken) {
        val tokens0 = input.tokens.tokens
        val lastToken = tokens0.lastOrNull()
        if (lastToken is NumberToken) {
            val value = lastToken.input
            // A trailing decimal point is dropped before the operator is added.
            if (value.endsWith('.')) {
                input.backspace()
            }
        }

        input.guardOperator(token)
        input.editor.insertToken(token)
        input.resetPending = false
    }

    fun appendText(text: String) {
        // After an update run with isFinal false, typed text starts a new expression instead of
        // extending the old one.
        if (!state.isFinal) {
            input.clear()
        }
        input.insertText(text)
    }

    fun updateResults(selectedRow: Row, rate: Double, isFinal: Boolean) {
        val tokens0 = input.tokens.tokens
        // Evaluating a copy means closing parentheses for a preview never changes what the user is
        // editing.
        val inputTopCalculation = ExpressionEditor2().apply {
            insertTokens(tokens0)
            if (!isFinal) {
                closeParentheses()
            }
        }

        val topResult = TrigFunctions.evaluateResult(inputTopCalculation, isFinal)
        // The converted value is rounded: above 1 to two places, e.g. 2.125 gives rint(212.5) =
        // 212, so 2.12, since rint rounds halves to even; values of 1 or less, negatives included,
        // get one place more than numericDigitsAfterComma reports.
        val inputBottomResult = when (topResult) {
            is CalculationResult.Success -> {
                val value = topResult.value * rate
                val finalValue = if (value > 1) {
                    Math.rint(value * 100) / 100 // 2 digits after comma
                } else {
                    val numericDigitsAfterComma = value.numericDigitsAfterComma + 1
                    Math.rint(value * 10.0.pow(numericDigitsAfterComma)) / 10.0.pow(numericDigitsAfterComma)
                }
                CalculationResult.Success(finalValue, true)
            }
            is CalculationResult.Error -> {
                // An empty expression shows zero in the converted row; any other error passes
                // through unchanged.
                if (topResult.error is EmptyExpressionException) {
                    CalculationResult.Success(0.0, true)
                } else {
                    topResult
                }
            }
        }

        val bottomRowTokens = when (inputBottomResult) {
            is CalculationResult.Success -> {
                TokenList.fromDoublePrecision(inputBottomResult.value, 20, true).tokens
            }
            is CalculationResult.Error -> {
                // On error the converted row's tokens fall back to zero while its result keeps the
                // error.
                val zeroInput = TokenList.fromDouble(0.0).tokens
                zeroInput
            }
        }

        val topRowResult = topResult
        val bottomRowResult = inputBottomResult

        // The local top and bottom mean the typed and converted rows; each old last success is
        // read from where that row now sits, and the final state puts them back in screen order.
        val oldTopResult = when (selectedRow) {
            Row.TOP -> state.topCalculation.lastSuccessResult
            Row.BOTTOM -> state.bottomCalculation.lastSuccessResult
        }
        val oldBottomResult = when (selectedRow) {
            Row.TOP -> state.bottomCalculation.lastSuccessResult
            Row.BOTTOM -> state.topCalculation.lastSuccessResult
        }

        val topCalculation = Calculation(
            expression = input.tokens.tokens,
            result = topRowResult,
            lastSuccessResult = (topRowResult as? CalculationResult.Success) ?: oldTopResult,
        )
        val bottomCalculation = Calculation(
            expression = bottomRowTokens,
            result = bottomRowResult,
            lastSuccessResult = (bottomRowResult as? CalculationResult.Success) ?: oldBottomResult,
        )

        state = CalculatorState(
            isFinal = isFinal,
            topCalculation = if (selectedRow == Row.TOP) topCalculation else bottomCalculation,
            bottomCalculation = if (selectedRow == Row.TOP) bottomCalculation else topCalculation,
        )
    }

    companion object
}
