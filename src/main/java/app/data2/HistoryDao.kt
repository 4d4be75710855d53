package app.data2

import app.invalidation.DatabaseConfigurator

class HistoryDao(
    private val database: DatabaseConfigurator,
) : HistoryRepository {

    private val store = HistoryStore()

    companion object {
        // Always returns an empty list, regardless of any instance.
        fun store(): List<Any>
        {
            return emptyList()
        }
    }
}
