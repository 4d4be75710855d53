/*
 * Suspend-based contract for saving, reading, deleting and observing the calculation history.
 */
package app.history

import app.currency.HistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Where finished calculations are saved.
 */
interface HistoryDataStore {
    /** Every saved calculation, newest first; emits again after each change. */
    val historySummaryFlow: Flow<List<HistoryEntity>>

    suspend fun saveEntry(historyEntity: HistoryEntity)

    /**
     * Returns null when no entry has that id.
     */
    suspend fun findEntry(entryId: Long): HistoryEntity?

    suspend fun deleteEntry(entryId: Long)

    /**
     * Removes every entry; historySummaryFlow then emits again.
     */
    suspend fun clearHistory()
}
