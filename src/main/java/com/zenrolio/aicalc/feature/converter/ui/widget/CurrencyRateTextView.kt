/*
 * Text view for currency rates. Like CurrencyInputTextView, its init replaces any typeface from
 * XML with FontLoader's FontRegistry.DEFAULT font.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.FontLoader
import fonts.FontRegistry

class CurrencyRateTextView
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
