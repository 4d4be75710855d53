/*
 * A text view that switches emoji compat processing off as it is built, so prices show exactly as
 * set.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The plan buttons' text view: a plain text view, with no emoji compat processing of prices.
 */
class NoEmojiSupportTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setEmojiCompatEnabled(false)
    }
}
