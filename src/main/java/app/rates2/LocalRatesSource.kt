/*
 * Keeps currency rates in a proto DataStore: saveRates overwrites the whole stored record, and
 * getRates turns each stored record into CurrencyRates through RateEmitter, with collection
 * running on the io dispatcher.
 */
package app.rates2

import android.content.Context
import app.activity.CoroutineDispatchers
import androidx.datastore.core.DataStore
import app.currency.CurrencyRates
import app.rates.RatesSource
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LocalRatesSource(
  val context: Context,
  val protoDataStore: DataStore<ProtoCurrencyRates>,
  val dispatchers: CoroutineDispatchers,
) : RatesSource {
  override fun getRates(): Flow<CurrencyRates?> =
    flow { protoDataStore.data.collect(RateEmitter(this)) }.flowOn(dispatchers.io)

  override suspend fun saveRates(rates: CurrencyRates) {
    protoDataStore.updateData {
      ProtoCurrencyRates(
        rates.timestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        rates.rates.map { ProtoCurrencyRate(it.base.code, it.target.code, it.value) },
      )
    }
  }
}
