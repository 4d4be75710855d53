package app.calculator2

import display.DisplayMode
import lj.d0_2
import app.math.CalculationResult
import app.math.TokenList
import org.javia.arity.SyntaxException
import app.data.Settings2
import theme.DisplaySettingsMapper

/**
 * Turns a calculator snapshot into display text and merges it into the shared UI state.
 */
internal fun CurrenciesViewModel.updateCalculatorState(
    state: CalculatorViewModel.State,
    settings: Settings2,
) {
    val formatOptions = d0_2.C(settings)
    val formatter = mathInputFormatter
    val result = state.result
    val expression = formatter.format(state.expression, formatOptions)
    val outputText = when (result) {
        is CalculationResult.SuccessResult -> {
            if (!result.value.isNaN()) {
                formatter.format(TokenList.fromDoubleResult(result.value), formatOptions)
            } else if (!result.intermediateCalculation3) {
                "Undefined"
            } else {
                ""
            }
        }
        is CalculationResult.ErrorResult -> {
            when {
                // Only arithmetic and syntax errors are shown as "Error", and only outside
                // intermediate evaluation; every other error stays blank.
                result.error is ArithmeticException || result.error is SyntaxException -> {
                    if (!result.intermediateCalculation2) "Error" else ""
                }
                else -> ""
            }
        }
    }
    // Infinity may still be formatted as output but is not counted as a valid result.
    val isResultValid = result is CalculationResult.SuccessResult &&
        !result.value.isNaN() && !result.value.isInfinite()
    val memoryText = state.memoryValue?.let { formatter.format(TokenList.fromDoubleResult(it), formatOptions) } ?: ""
    val hasMemoryValue = state.memoryValue != null
    val displayMode = if (state.intermediateCalculation) DisplayMode.EXPRESSION else DisplayMode.RESULT

    // This is a compare-and-set retry loop, so fields written at the same time by other updaters
    // are not lost; a bare assignment could overwrite them.
    while (true) {
        val current = stateFlow.value
        val next = current.copy(
                displayMode = displayMode,
                trigUnit = state.trigUnit,
                secondaryMode = state.secondaryMode,
                expression = expression,
                result = outputText,
                isValidResult = isResultValid,
                containsTrigOperator = state.containsTrigOperator,
                hasMemory = hasMemoryValue,
                memoryText = memoryText,
                displaySettings = DisplaySettingsMapper.fromSettings(settings)
            )
        if (stateFlow.compareAndSet(current, next)) break
    }
}
