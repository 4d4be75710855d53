/*
 * Fetches the latest rates for every Currency entry with EUR as the base and wraps the outcome in
 * a Result2. A thrown call becomes a NetworkError failure, and a non-success HTTP reply becomes an
 * HttpError carrying its code and message. Only a successful body is converted, and that
 * conversion runs on the io dispatcher.
 */
package exchangerate

import app.activity.CoroutineDispatchers
import app.currency.CurrencyRates as ExchangeRate
import app.exchange.ExchangeRateSource
import app.exchange.toExchangeRate
import app.result.Failure
import app.result.HttpError
import app.result.NetworkError
import app.result.Result2
import app.result.Success
import currency.Currency
import com.zenrolio.aicalc.api.openexchange.OpenExchangeApi
import com.zenrolio.aicalc.api.openexchange.OpenExchangeResponse
import kotlinx.coroutines.withContext

internal class ExchangeRateRepository(
    private val api: OpenExchangeApi,
    private val dispatchers: CoroutineDispatchers,
) : ExchangeRateSource {

    override suspend fun fetchLatestRates(): Result2<ExchangeRate> {
        val currencies = Currency.entries.joinToString(",") { it.code }
        // The return inside getOrElse leaves the whole function, so the steps below only ever see
        // a response.
        val response = runCatching { api.getLatest("EUR", currencies) }
            .getOrElse { return Failure(NetworkError(it)) }

        if (!response.isSuccessful) {
            return Failure(
                HttpError(code = response.code(), message = response.message())
            )
        }

        val body: OpenExchangeResponse = response.body()!!
        val rates = withContext(dispatchers.io) {
            body.toExchangeRate()
        }
        return Success(rates)
    }
}
