/*
 * Stores calculator history rows in a Room database and exposes them through the history
 * repository interface. Each call gets a connection from Room. Inserts go through one shared
 * HistoryStore. Single-row lookups and deletes by id are handed to HistoryRowAction with the id.
 * The full list is a Flow that Room re-runs when the history table changes. Statements prepared
 * here are always closed in a finally block.
 */
package app.data2

import androidx.room.RoomDatabase as DatabaseConfigurator
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.toast.HistoryRowAction
import history.ExchangeRateEntity
import history.HistoryDaoApi as HistoryRepository
import kotlinx.coroutines.flow.Flow

class HistoryDao(
    private val database: DatabaseConfigurator,
) : HistoryRepository {

    /**
     * Created once per DAO and reused by every insert.
     */
    private val store = HistoryStore()

    /**
     * The two flags ask Room for a writable connection wrapped in a transaction.
     */
    override suspend fun insert(entity: ExchangeRateEntity) = performSuspending(database, false, true) { connection ->
        store.insert(connection, entity)
    }

    /**
     * Read-only and outside a transaction; a null result passes the nullable cast and means no
     * match.
     */
    override suspend fun findById(id: Long): ExchangeRateEntity? = performSuspending(database, true, false) { connection ->
        HistoryRowAction(1, id)(connection) as ExchangeRateEntity?
    }

    // Rows come newest first; the flow emits again after every write to the history table.
    override fun getAll(): Flow<List<ExchangeRateEntity>> = createFlow(database, false, arrayOf("history")) { connection ->
        val statement = connection.prepare("SELECT * FROM history ORDER BY timestamp DESC")
        try {
            // Columns are resolved by name once, before stepping, so a missing column throws
            // before any row is built.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val expressionIndex = getColumnIndexOrThrow(statement, "expression")
            val resultIndex = getColumnIndexOrThrow(statement, "result")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            val entries = ArrayList<ExchangeRateEntity>()
            while (statement.step()) {
                // Constructor order is id, expression, result, timestamp, matching the indices
                // above.
                entries.add(ExchangeRateEntity(statement.getLong(idIndex), statement.getText(expressionIndex), statement.getText(resultIndex), statement.getLong(timestampIndex)))
            }
            entries
        } finally {
            // Runs even when a column lookup or step throws, so the statement is released in every
            // case.
            statement.close()
        }
    }

    override suspend fun deleteAll() = performSuspending(database, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM history")
        try {
            // A DELETE returns no rows, so one step executes it completely.
            statement.step()
        } finally {
            statement.close()
        }
        // Returning Unit keeps the function's inferred type from becoming step's Boolean.
        Unit
    }

    override suspend fun deleteById(id: Long) = performSuspending(database, false, true) { connection ->
        HistoryRowAction(2, id)(connection)
        // Discards whatever HistoryRowAction returns so the function yields Unit.
        Unit
    }

    companion object {
        fun store(): List<kotlin.reflect.KClass<*>>
        {
            return emptyList()
        }
    }
}
