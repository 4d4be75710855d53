package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.calc.state.ProtoPersistentState
import app.calc.state.ProtoPersistentStateSerializer

/**
 * The calculator's persisted state, file persistence.pb (the Kotlin form of
 * app/settings4/DataStoreHolder.java's persistence store).
 */
val Context.persistenceDataStore: DataStore<ProtoPersistentState> by dataStore("persistence.pb", ProtoPersistentStateSerializer)
