/*
 * Room builds createQuery's statement and calls bind for each entity; the binding order must match
 * the query's placeholders.
 */
package app.data2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import history.ExchangeRateEntity

/**
 * Writes one history row; an id of 0 is bound as NULL so the database assigns it, and a row whose
 * key collides is replaced.
 */
class HistoryStore : EntityInsertAdapter<ExchangeRateEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history` (`id`,`expression`,`result`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ExchangeRateEntity) {
        // Bound as a long; nullif in the query turns 0 into NULL, so id 0 inserts with a new id
        // while id 5 replaces row 5.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.expression)
        statement.bindText(3, entity.result)
        statement.bindLong(4, entity.timestamp)
    }
}
