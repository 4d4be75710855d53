/*
 * Text view that always uses the default font from the registry.
 */
package com.zenrolio.aicalc.feature.converter.list.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.FontLoader
import fonts.FontRegistry

class EmptyListMessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Runs after the superclass constructor, so it overrides any typeface set through XML
        // attributes.
        typeface = FontLoader.load(context, FontRegistry.DEFAULT)
    }
}
