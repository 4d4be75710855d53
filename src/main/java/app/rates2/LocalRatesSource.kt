package app.rates2

import android.content.Context
import app.activity.CoroutineDispatchers
import app.datastore.ProtoDataStore
import app.rates.RatesSource

/**
 * Declares no members of its own, so it adds only the three constructor values.
 */
class LocalRatesSource(
  val context: Context,
  val protoDataStore: ProtoDataStore,
  val dispatchers: CoroutineDispatchers,
) : RatesSource {
}
