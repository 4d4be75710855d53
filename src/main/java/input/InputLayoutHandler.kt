package input

import com.zenrolio.aicalc.feature.calculator.ui.widget.input.InputLayout

// Shared callback class: kind 0 handles a click, any other kind applies a text size.
class InputLayoutHandler(
    val layout: InputLayout,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any nonzero kind treats the argument as a Float size; unit 0 is raw pixels, so the value
        // is not scaled for density.
        if (kind != 0) {
            val size = p1 as Float
            layout.binding.expressionField.setTextSize(0, size)
            return
        }
        // A click always opens the menu for the expression target, never for the result.
        layout.onMenuShowRequest?.invoke(InputTarget.EXPRESSION)
    }
}
