/*
 * Serves rates from the local store and refreshes them from the remote source, reporting each
 * refresh through rateState: Loading while fetching, then Error or Success. A successful fetch is
 * stamped with the current local time and saved locally, so subscribers of getRates receive it
 * through the local store's flow.
 */
package app.calculator

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.rates.RatesSource
import app.exchange.ExchangeRateSource
import app.currency.CurrencyRates
import app.result.Success
import org.jetbrains.annotations.NotNull

class CurrencyRatesRepository(
    @NotNull private val localDataStore: RatesSource,
    @NotNull private val remoteDataStore: ExchangeRateSource,
) : RatesRepository {

    val rateState = MutableStateFlow<RequestState>(RequestState.Idle)

    override fun getRates(): Flow<CurrencyRates?> {
        return localDataStore.getRates()
    }

    /**
     * Success is set only after saveRates returns, so the saved rates are in place by the time
     * observers see Success.
     */
    override suspend fun fetchRates() {
        rateState.value = RequestState.Loading
        when (val result = remoteDataStore.fetchLatestRates()) {
            !is Success -> rateState.value = RequestState.Error
            is Success -> {
                val rates = CurrencyRates(
                    timestamp = LocalDateTime.now(),
                    rates = result.value.rates,
                )
                localDataStore.saveRates(rates)
                rateState.value = RequestState.Success
            }
        }
    }

}
