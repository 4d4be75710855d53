/*
 * Text view for the result that recolors itself from the current input mode and turns a long press
 * into a menu request. The owning InputLayout sets onCopyClick and calls it from the popup menu.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.calculator.ai.scientific.photo.maths.solver.free.R
import input.InputMode
import input.InputTextView
import views.setOnLongClickAction

class ResultInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : InputTextView(context, attrs, defStyleAttr) {

    private val onSurfaceColor = ContextCompat.getColor(context, R.color.on_surface)
    private val onSurfaceVariantColor = ContextCompat.getColor(context, R.color.on_surface_variant)

    var onCopyClick: (() -> Unit)? = null

    var onMenuShowRequest: (() -> Unit)? = null

    init {
        setOnLongClickAction {
            onMenuShowRequest?.invoke()
        }
    }

    /**
     * The variant color is used while typing and full color once a result is shown, the reverse of
     * ExpressionInputField.
     */
    override fun applyInputMode() {
        setTextColor(
            when (inputMode) {
                InputMode.INPUT -> onSurfaceVariantColor
                InputMode.RESULT -> onSurfaceColor
            }
        )
    }
}
