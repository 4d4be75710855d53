/*
 * Radio button that lays itself out in the direction opposite to the default locale's, which moves
 * the button to the other side of its text.
 */
package com.zenrolio.aicalc.feature.settings.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.google.android.material.R
import com.google.android.material.radiobutton.MaterialRadioButton
import java.util.Locale

internal class RightAlignedRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    init {
        val locale = Locale.getDefault()
        val directionality = TextUtils.getLayoutDirectionFromLocale(locale)
        // In a left-to-right locale the layout becomes right-to-left, which puts the text on the
        // left and the button on the right; in a right-to-left locale the result is the mirror
        // image.
        layoutDirection = if (directionality == View.LAYOUT_DIRECTION_LTR) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
    }
}
