/*
 * Declares the Room queries on the history table. getAll returns a Flow that emits the rows newest
 * first and emits again after each change to the table; the other calls suspend.
 */
package history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the history table; app.data2.HistoryDao is its implementation.
 */
@Dao
interface HistoryDaoApi {
    /**
     * REPLACE means that inserting a row whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExchangeRateEntity)

    @Query("SELECT * FROM history WHERE id = ?")
    suspend fun findById(id: Long): ExchangeRateEntity?

    @Query("SELECT * FROM history ORDER BY timestamp DESC")
    fun getAll(): Flow<List<ExchangeRateEntity>>

    @Query("DELETE FROM history")
    suspend fun deleteAll()

    @Query("DELETE FROM history WHERE id = ?")
    suspend fun deleteById(id: Long)
}
