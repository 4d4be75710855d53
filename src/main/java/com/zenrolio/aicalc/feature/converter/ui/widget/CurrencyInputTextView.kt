/*
 * Text view for currency input. Its init runs after the superclass has applied the XML attributes,
 * so it replaces any typeface from XML with FontLoader's FontRegistry.DEFAULT font.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.FontLoader
import fonts.FontRegistry

class CurrencyInputTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = FontLoader.load(context, FontRegistry.DEFAULT)
    }
}
