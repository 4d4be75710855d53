/*
 * Implements HistoryDataStore on top of the history DAO, converting between DAO entities and
 * HistoryEntity; the summary flow maps every list the DAO emits through MappingCollector.
 */
package app.history3

import app.activity.CoroutineDispatchers
import app.currency.HistoryEntity
import history.HistoryDaoApi as HistoryDao
import app.history.HistoryDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class HistoryRepository @Inject constructor(private val historyDao: HistoryDao, private val dispatchers: CoroutineDispatchers) :
  HistoryDataStore {
  @Suppress("UNCHECKED_CAST")
  override val historySummaryFlow: Flow<List<HistoryEntity>> =
    flow<Any?> { historyDao.getAll().collect(MappingCollector(this)) } as Flow<List<HistoryEntity>>

  override suspend fun findEntry(entryId: Long): HistoryEntity? {
    val entity = historyDao.findById(entryId) ?: return null
    // A missing id returns null before any dispatcher switch, and only the conversion runs on the
    // default dispatcher.
    return withContext(dispatchers.default) { entity.toHistoryEntity() }
  }

  override suspend fun saveEntry(historyEntity: HistoryEntity) {
    // Only the conversion runs on the io dispatcher; the insert is called from the caller's
    // context.
    historyDao.insert(withContext(dispatchers.io) { historyEntity.toHistoryDbEntity() })
  }

  override suspend fun deleteEntry(entryId: Long) {
    historyDao.deleteById(entryId)
  }

  override suspend fun clearHistory() {
    historyDao.deleteAll()
  }
}
