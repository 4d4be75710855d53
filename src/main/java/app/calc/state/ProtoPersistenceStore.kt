/*
 * Implements PersistenceStore over an androidx DataStore of ProtoPersistentState, turning each
 * stored proto into a PersistentState through ProtoSettingsMapper when read.
 */
package app.calc.state

import androidx.datastore.core.DataStore
import app.activity.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ProtoPersistenceStore(
    private val protoDataStore: DataStore<ProtoPersistentState>,
    private val dispatchers: CoroutineDispatchers,
) : PersistenceStore {
    override fun getDataFlow(): Flow<PersistentState> {
        // flowOn runs the upstream read and mapping on the io dispatcher while collectors keep
        // their own context.
        return protoDataStore.data.map(ProtoSettingsMapper::toState).flowOn(dispatchers.io)
    }

    override suspend fun updateData(function: suspend (ProtoPersistentState) -> ProtoPersistentState) {
        // DataStore applies the caller's transform and saves its result; the transform runs on the
        // io dispatcher.
        protoDataStore.updateData {
            withContext(dispatchers.io) {
                function(it)
            }
        }
    }
}
