/*
 * Exposes the state as a flow rather than a single read; updates go through the proto form.
 */
package app.calc.state

import kotlinx.coroutines.flow.Flow

/**
 * Where the persisted state is kept.
 */
interface PersistenceStore {
    fun getDataFlow(): Flow<PersistentState>

    suspend fun updateData(function: suspend (ProtoPersistentState) -> ProtoPersistentState)
}
