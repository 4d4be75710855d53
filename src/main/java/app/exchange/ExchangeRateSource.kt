/*
 * Defines how the latest rates are fetched and converts an Open Exchange response into
 * CurrencyRates.
 */
package app.exchange

import app.currency.CurrencyRate
import app.currency.CurrencyRates
import app.result.Result2
import com.zenrolio.aicalc.api.openexchange.OpenExchangeResponse
import currency.Currency
import java.time.Instant
import java.time.ZoneId

/**
 * Where the latest exchange rates come from.
 */
interface ExchangeRateSource {
    suspend fun fetchLatestRates(): Result2<CurrencyRates>
}

/**
 * The response's epoch-second timestamp in the device's zone, and one rate per entry from the
 * response's base currency.
 */
fun OpenExchangeResponse.toExchangeRate(): CurrencyRates {
    // The local time depends on the device zone: a timestamp of 3600 in a UTC+2 zone reads as
    // 03:00 local.
    val localDateTime = Instant.ofEpochSecond(timestamp).atZone(ZoneId.systemDefault()).toLocalDateTime()
    val list = ArrayList<CurrencyRate>(rates.size)
    for ((code, rate) in rates) {
        // The base is parsed again for every entry, and each rate is converted to Double; the
        // entries keep the order of the map's iteration.
        list.add(CurrencyRate(Currency.parse(base), Currency.parse(code), rate.toDouble()))
    }
    return CurrencyRates(localDateTime, list)
}
