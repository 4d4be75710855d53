package com.zenrolio.aicalc.core.formatter

import android.text.TextPaint
import android.text.style.SuperscriptSpan

/**
 * Custom SuperscriptSpan, adjust vertical offset
 */
internal class AppSuperscriptSpan : SuperscriptSpan() {

    /**
     * Empty so line height is measured as for plain text.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        // Leaves the measured text unchanged
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Ascent is negative, so adding raises the text by 70% of ascent, e.g. -20px gives 14px
        // up.
        textPaint.baselineShift += (textPaint.ascent() * RATIO).toInt()
    }
}

private const val RATIO = 0.7
