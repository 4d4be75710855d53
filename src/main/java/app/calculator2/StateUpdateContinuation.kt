/*
 * Turns a view-model State plus user settings into display text and flags, then writes them into
 * calculationState. The expression, result and memory value are all formatted with the same locale
 * options. The result text depends on whether the State holds a final or an in-progress
 * evaluation.
 */
package app.calculator2

import input.InputMode
import app.data.localeContext
import app.math.CalculationResult
import app.math.TokenList
import org.javia.arity.SyntaxException
import app.data.Settings

internal fun CalculatorViewModel2.updateCalculatorState(
    state: CalculatorViewModel.State,
    settings: Settings,
) {
    val formatOptions = settings.localeContext()
    val formatter = mathInputFormatter
    val result = state.result
    val expression = formatter.format(state.expression, formatOptions)
    // A NaN success shows Undefined only for a final result and nothing while typing. Other values
    // are converted to tokens and formatted like the expression.
    val outputText = when (result) {
        is CalculationResult.Success -> {
            if (!result.value.isNaN()) {
                formatter.format(TokenList.fromDouble(result.value).tokens, formatOptions)
            } else if (!result.intermediateCalculation) {
                "Undefined"
            } else {
                ""
            }
        }
        is CalculationResult.Error -> {
            when {
                // Only arithmetic and syntax errors show Error, and only for a final result; any
                // other error leaves the result blank.
                result.error is ArithmeticException || result.error is SyntaxException -> {
                    if (!result.intermediateCalculation) "Error" else ""
                }
                else -> ""
            }
        }
    }
    // Copying is offered only for a finite successful value.
    val isResultValid = result is CalculationResult.Success &&
        !result.value.isNaN() && !result.value.isInfinite()
    val memoryText = state.memoryValue?.let { formatter.format(TokenList.fromDouble(it).tokens, formatOptions) } ?: ""
    val hasMemoryValue = state.memoryValue != null
    // An in-progress evaluation uses the input layout; a final one uses the result layout.
    val displayMode = if (state.intermediateCalculation) InputMode.INPUT else InputMode.RESULT

    // Reads, builds and compare-and-sets in a loop, so a concurrent update between the read and
    // the write causes a retry rather than being overwritten. Fields not listed keep their current
    // values.
    while (true) {
        val current = calculationState.value
        val next = current.copy(
                inputMode = displayMode,
                trigUnit = state.trigUnit,
                secondaryMode = state.secondaryMode,
                expression = expression,
                result = outputText,
                resultCopyable = isResultValid,
                showTrigUnit = state.containsTrigOperator,
                showMemory = hasMemoryValue,
                memoryValue = memoryText,
                decimalSymbol = formatOptions.decimalSymbol
            )
        if (calculationState.compareAndSet(current, next)) break
    }
}
