/*
 * Reads come in the proto form, while updates transform the Settings model instead.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * The stored settings message and its updates.
 */
interface DataStoreSource {
    val data: Flow<ProtoSettings>

    suspend fun updateSettings(transform: suspend (Settings) -> Settings)
}
