/*
 * A one-way lookup; the language of the name is up to the implementation.
 */
package app.currency.ui

import currency.Currency

/**
 * Gives a currency's display name.
 */
interface CurrencyFormatter {
    fun getCurrencyName(currency: Currency): String
}
