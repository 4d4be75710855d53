/*
 * Single-line label that shows the stored memory value as "M=" followed by the value, in the
 * default app font, color and size. It opts out of emoji processing, autofill and accessibility.
 * In the layout editor it shows a sample value so the preview has text.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import fonts.FontLoader
import fonts.FontRegistry

class MemoryIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr,
) {

    init {
        setEmojiCompatEnabled(false)

        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        setSingleLine(true)
        setTypeface(FontLoader.load(context, FontRegistry.DEFAULT))
        setTextColor(context.getColor(R.color.on_surface))
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context
                .resources
                .getDimension(R.dimen.memory_indicator_text_size),
        )

        if (isInEditMode) {
            setMemoryValue("1234567890")
        }
    }

    fun setMemoryValue(value: CharSequence) {
        // For a value of "42", this produces "M=42" and keeps any spans the value carries.
        val result = SpannableStringBuilder().append("M=").append(value)
        // The builder is copied into an immutable SpannedString before it is set as the text.
        text = SpannedString(result)
    }
}
