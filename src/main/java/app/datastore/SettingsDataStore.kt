package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.data.ProtoSettings
import app.data.SettingsSerializer

/**
 * The settings store, file settings.pb (the Kotlin form of app/settings4/DataStoreHolder.java's
 * settings store; only one of them may open the file).
 */
val Context.settingsDataStore: DataStore<ProtoSettings> by dataStore("settings.pb", SettingsSerializer)
