/*
 * Provides a text view base that keeps autofill and accessibility off for itself, uses the default
 * registered font and aligns text to the right, vertically centred. Subclasses define
 * applyInputMode, which runs on each inputMode assignment. While the context menu is enabled,
 * touches fade the view.
 */
package input

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import fonts.FontLoader
import fonts.FontRegistry

abstract class InputTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defStyle) {
    /**
     * The initial value is written straight to the field, so applyInputMode does not run during
     * construction, only on later assignments.
     */
    var inputMode: InputMode = InputMode.RESULT
        set(value) {
            field = value
            applyInputMode()
        }

    var contextMenuEnabled: Boolean = true
        set(value) {
            field = value
            // Long-click follows this flag only after an assignment; the initial true leaves the
            // style's setting unchanged.
            setLongClickable(value)
        }

    init {
        setImportantForAutofill(2)
        setImportantForAccessibility(2)
        setTypeface(FontLoader.load(context, FontRegistry.DEFAULT))
        setGravity(21)
    }

    abstract fun applyInputMode()

    // Dims the view while pressed; restores it on release or cancel.
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!contextMenuEnabled) return super.onTouchEvent(event)
        val action = event.action
        if (action != 0) {
            if (action != 1 && action != 3) return super.onTouchEvent(event)
            animate().alpha(1f)
        } else {
            animate().alpha(0.5f)
        }
        return super.onTouchEvent(event)
    }
}
