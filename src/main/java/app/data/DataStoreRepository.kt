package app.data

import androidx.datastore.core.DataStore
import app.activity.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * SuspendJob selector 0 switches to dispatchers.io from this repository.
 */
class DataStoreRepository(
    val protoDataStore: DataStore<ProtoSettings>,
    val dispatchers: CoroutineDispatchers
) : DataStoreSource {
    override val data: Flow<ProtoSettings>
        get() = protoDataStore.data

    /**
     * The stored message is read as Settings, transformed, and written back as one atomic
     * DataStore update on the IO dispatcher.
     */
    override suspend fun updateSettings(transform: suspend (Settings) -> Settings) {
        withContext(dispatchers.io) {
            protoDataStore.updateData { stored ->
                SettingsMapper.toProtoSettings(transform(SettingsMapper.toSettings(stored)))
            }
        }
    }
}
