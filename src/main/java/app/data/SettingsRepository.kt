/*
 * Exposes settings from a DataStoreSource as Settings values and passes updates straight back to
 * it.
 */
package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SettingsRepository(private val settingsDataStore: DataStoreSource) : SettingsController {
    /**
     * flowOn moves the upstream collection and mapping onto Dispatchers.Default, while collectors
     * stay on their own context.
     */
    override fun settingsFlow(): Flow<Settings> =
        settingsDataStore.data
            .map(SettingsMapper::toSettings)
            .flowOn(Dispatchers.Default)

    override suspend fun firstSettings(): Settings = settingsFlow().first()

    override suspend fun updateSettings(transform: suspend (Settings) -> Settings) {
        settingsDataStore.updateSettings(transform)
    }
}
