package history

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the history table: the serialized expression, the result as text and the time in
 * epoch milliseconds. An id of 0 lets the database pick the next one.
 */
@Entity(tableName = "history")
data class ExchangeRateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val expression: String,
    val result: String,
    val timestamp: Long
)
