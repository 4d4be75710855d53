/*
 * Pairs a currency with its selection flag and entered expression.
 */
package currencyconverter

import currency.Currency

data class CurrencyState(
    val currency: Currency,
    val selected: Boolean,
    val expression: CharSequence,
)
