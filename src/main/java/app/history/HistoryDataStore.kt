package app.history

import app.currency.HistoryEntity

/**
 * Where finished calculations are saved.
 */
interface HistoryDataStore {
    suspend fun saveEntry(historyEntity: HistoryEntity)
}
