/*
 * Groups a list of currency rates under one shared timestamp, with an empty placeholder.
 */
package app.currency

import java.time.LocalDateTime
import java.time.ZoneOffset

data class CurrencyRates(val timestamp: LocalDateTime, val rates: List<CurrencyRate>) {

    companion object {
        /**
         * The placeholder uses the Unix epoch in UTC and holds no rates.
         */
        val EMPTY = CurrencyRates(
            LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC),
            emptyList()
        )
    }
}
