/*
 * Serves as a function on a ParamsBuilder and reads the view model's state at call time. The
 * parameter therefore reflects the state when the event is built, not when the mapper was made.
 */
package calculator.ui

import app.analytics3.ParamsBuilder
import kotlin.NoWhenBranchMatchedException

// Fills the analytics parameters of one of the calculator events, chosen by index.
class ModeEventMapper(private val viewModel: CalculatorViewModel, private val index: Int) :
    (ParamsBuilder) -> Unit {
    override fun invoke(params: ParamsBuilder) {
        val non_reciprocal = "nonReciprocal"
        when (index) {
            0 -> {
                // Only ordinals 0 and 1 have names; any other keypad mode throws
                // NoWhenBranchMatchedException.
                val mode = when (viewModel.state.value.keypadMode.ordinal) {
                    0 -> "basic"
                    1 -> "scientific"
                    else -> throw NoWhenBranchMatchedException()
                }
                params.addString("mode", mode)
            }
            // Index 1 reports true when secondary mode is off.
            1 -> params.addBoolean("type", !viewModel.state.value.secondaryMode)
            2 -> params.addString("type", if (viewModel.state.value.secondaryMode) "reciprocal" else non_reciprocal)
            3 -> params.addString("type", if (viewModel.state.value.secondaryMode) "reciprocal" else non_reciprocal)
            else -> params.addString("type", if (viewModel.state.value.secondaryMode) "2" else "10")
        }
    }
}
