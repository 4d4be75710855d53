/*
 * Null from the flow means no rates are stored; fetchRates refreshes them and returns nothing.
 */
package app.calculator

import app.currency.CurrencyRates
import kotlinx.coroutines.flow.Flow

/**
 * The exchange rates: the stored ones as a flow, and a fetch that refreshes them.
 */
interface RatesRepository {
    fun getRates(): Flow<CurrencyRates?>

    suspend fun fetchRates()
}
