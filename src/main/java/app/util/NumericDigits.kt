package app.util

import java.math.BigDecimal

/**
 * How many digits the value has after the decimal point, e.g. 0.0125 has 4 and 12.0 has 0.
 */
val Double.numericDigitsAfterComma: Int
    get() = if (isNaN() || isInfinite()) 0 else BigDecimal.valueOf(this).stripTrailingZeros().scale().coerceAtLeast(0)
