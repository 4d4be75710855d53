package app.util

import java.math.BigDecimal

/**
 * How many digits after the decimal point it takes to reach the value's first significant digit,
 * e.g. 0.0125 has 2, 0.5 has 1 and 12.0 has 0.
 */
val Double.numericDigitsAfterComma: Int
    get() = if (isNaN() || isInfinite()) 0 else BigDecimal.valueOf(this).let { it.scale() - it.precision() + 1 }.coerceAtLeast(0)
