package com.zenrolio.aicalc.core.formatter

import android.text.TextPaint
import android.text.style.SubscriptSpan

/**
 * Custom SubscriptSpan, adjust vertical offset
 */
internal class AppSubscriptSpan : SubscriptSpan() {

    /**
     * Empty so the span does not change line measurement; only drawing is shifted.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        // Leaves the measured text unchanged
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Ascent is negative, so subtracting moves the baseline down; 35% of ascent, e.g. -20px
        // ascent gives 7px.
        textPaint.baselineShift -= (textPaint.ascent() * RATIO).toInt()
    }
}

private const val RATIO = 0.35f
