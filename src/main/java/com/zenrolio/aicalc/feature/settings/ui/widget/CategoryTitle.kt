/*
 * Text view for settings category headers that applies the title font, a fixed size from resources
 * and the primary colour, replacing any of these set in XML.
 */
package com.zenrolio.aicalc.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import fonts.FontLoader
import fonts.FontRegistry

internal class CategoryTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = FontLoader.load(context, FontRegistry.titleFont)
        // getDimension already returns pixels, so the size is applied as pixels to avoid scaling
        // it a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.category_title_text_size)
        )
        setTextColor(context.getColor(R.color.primary))
    }
}
