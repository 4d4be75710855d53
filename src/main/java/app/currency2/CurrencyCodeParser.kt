/*
 * Looks up a Currency by exact code, throwing IllegalStateException when none matches.
 */
package app.currency2

import currency.Currency

object CurrencyCodeParser {
    fun findByCode(code: String) =
        Currency.entries.find { it.code == code } ?: error("Unknown currency code: $code")
}
