package com.zenrolio.aicalc.core.formatter

import android.text.style.RelativeSizeSpan

/**
 * Custom relative size span. Size parameter represents relative change
 */
internal class AppRelativeSizeSpan : RelativeSizeSpan(SCALE)

/**
 * Scales marked text to 55% of the surrounding size.
 */
private const val SCALE = 0.55f
