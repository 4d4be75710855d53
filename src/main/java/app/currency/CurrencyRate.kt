/*
 * Holds one exchange rate value from a base currency to a target currency.
 */
package app.currency

import currency.Currency

data class CurrencyRate(val base: Currency, val target: Currency, val value: Double)
