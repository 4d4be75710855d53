/*
 * readFirst gives one snapshot; updateData transforms the stored proto form and may suspend.
 */
package app.calc.state

/**
 * The app's persisted state: read once, or changed through its stored form.
 */
interface PersistenceController {
    suspend fun readFirst(): PersistentState

    suspend fun updateData(function: suspend (ProtoPersistentState) -> ProtoPersistentState)
}
