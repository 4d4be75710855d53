package app.toast

// import analytics.TimeFormatter
// import analytics.TimePrecision
import androidx.room.util.getColumnIndexOrThrow
import history.ExchangeRateEntity
import androidx.sqlite.SQLiteConnection as Connection
// import tracking.AdsEventBuilder

/**
 * One callable for several jobs, chosen by action: 0 adds elapsed time to an ads event, 1 loads a
 * history row, any other value deletes one. value is a start time in ms for 0 and a row id
 * otherwise. The cast of o fails if its type does not match action.
 */
class HistoryRowAction(val action: Int, val value: Long) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (action) {
            // DEFECT(kind 0): needs tracking.AdsEventBuilder, analytics.TimeFormatter (not in the build yet)
//          0 -> {
//              // Adds the time elapsed since [value] to an ads event
//              val builder = o as AdsEventBuilder
//              val timeRange = TimeFormatter.formatTime(System.currentTimeMillis() - value, TimePrecision::class.java)
//              builder.add(AdsEventBuilder.param("timeRange", timeRange))
//              return Unit
//          }

            1 -> {
                // Loads the history row whose id is [value]
                val connection = o as Connection
                val statement = connection.prepare("SELECT * FROM history WHERE id = ?")
                try {
                    statement.bindLong(1, value)
                    // Column lookups throw if the schema lacks a column, before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val expressionIndex = getColumnIndexOrThrow(statement, "expression")
                    val resultIndex = getColumnIndexOrThrow(statement, "result")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    // The id is unique, so one step is enough; no match returns null.
                    return if (statement.step()) {
                        ExchangeRateEntity(
                            statement.getLong(idIndex),
                            statement.getText(expressionIndex),
                            statement.getText(resultIndex),
                            statement.getLong(timestampIndex)
                        )
                    } else {
                        null
                    }
                } finally {
                    // Closed on every path, including a failed bind or lookup.
                    statement.close()
                }
            }

            else -> {
                // Deletes the history row whose id is [value]
                val connection = o as Connection
                val statement = connection.prepare("DELETE FROM history WHERE id = ?")
                try {
                    statement.bindLong(1, value)
                    // Deleting a missing id affects no rows and is not treated as an error.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
