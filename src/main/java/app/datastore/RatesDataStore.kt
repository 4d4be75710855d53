package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.rates2.ProtoCurrencyRates
import app.rates2.RatesSerializer

/**
 * The stored exchange rates, file rates.pb (the Kotlin form of app/rates/RatesStorage.java's
 * store).
 */
val Context.ratesProtoDataStore: DataStore<ProtoCurrencyRates> by dataStore("rates.pb", RatesSerializer)
