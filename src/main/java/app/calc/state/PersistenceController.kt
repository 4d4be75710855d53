package app.calc.state

/**
 * The calculator's persisted state (keypad, memory, expression, currencies), as the view models
 * read and update it.
 */
interface PersistenceController {
    suspend fun readFirst(): PersistentState

    suspend fun updateData(function: suspend (ProtoPersistentState) -> ProtoPersistentState)
}
