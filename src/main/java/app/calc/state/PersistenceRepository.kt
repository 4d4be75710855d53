/*
 * Hands reads and updates of saved calculator state straight to a PersistenceStore; readFirst
 * takes one snapshot from the store's flow.
 */
package app.calc.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PersistenceRepository(
    private val store: PersistenceStore,
) : PersistenceController {

    override suspend fun readFirst(): PersistentState {
        // first() suspends until the flow emits, then stops collecting.
        return getDataFlow().first()
    }

    fun getDataFlow(): Flow<PersistentState> {
        return store.getDataFlow()
    }

    override suspend fun updateData(function: suspend (ProtoPersistentState) -> ProtoPersistentState) {
        store.updateData(function)
    }
}
