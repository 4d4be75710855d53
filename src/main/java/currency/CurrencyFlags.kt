/*
 * Maps any currency to one placeholder flag drawable; the currency argument plays no part in the
 * result.
 */
package currency

import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * The flag image of each currency. The tree holds no flag images, so every currency shows the
 * one placeholder flag.
 */
object CurrencyFlags {
    fun flagResource(currency: Currency): Int = R.drawable.ic_currency_flag
}
