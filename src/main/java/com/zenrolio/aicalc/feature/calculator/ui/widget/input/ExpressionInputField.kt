/*
 * Text view for the expression being typed, which recolors itself from the current input mode and
 * turns a long press into a menu request. It never calls onCopyClick or onPasteClick itself; the
 * owning InputLayout sets them and calls them from the popup menu it shows.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.calculator.ai.scientific.photo.maths.solver.free.R
import input.InputMode
import input.InputTextView
import views.setOnLongClickAction

class ExpressionInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : InputTextView(context, attrs, defStyleAttr) {

    private val onSurfaceColor = ContextCompat.getColor(context, R.color.on_surface)
    private val onSurfaceVariantColor = ContextCompat.getColor(context, R.color.on_surface_variant)

    var onCopyClick: (() -> Unit)? = null

    var onPasteClick: (() -> Unit)? = null

    var onMenuShowRequest: (() -> Unit)? = null

    init {
        // A long press only asks the owner to show a menu, and does nothing while
        // onMenuShowRequest is null.
        setOnLongClickAction {
            onMenuShowRequest?.invoke()
        }
    }

    /**
     * Full color while typing and the variant color once a result is shown, the reverse of
     * ResultInputField, so the field that matters stands out.
     */
    override fun applyInputMode() {
        setTextColor(
            when (inputMode) {
                InputMode.INPUT -> onSurfaceColor
                InputMode.RESULT -> onSurfaceVariantColor
            }
        )
    }
}
