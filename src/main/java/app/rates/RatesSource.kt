/*
 * Reads stored rates as a flow whose values may be null, and saves rates by suspending.
 */
package app.rates

import app.currency.CurrencyRates
import kotlinx.coroutines.flow.Flow

/**
 * The rates kept on the device.
 */
interface RatesSource {
    fun getRates(): Flow<CurrencyRates?>

    suspend fun saveRates(rates: CurrencyRates)
}
