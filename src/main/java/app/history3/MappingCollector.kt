/*
 * Forwards each list from the DAO as a list of HistoryEntity; the cast checks only that the value
 * is a List.
 */
package app.history3

import history.ExchangeRateEntity
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    value as List<ExchangeRateEntity>
    delegate.emit(value.map { it.toHistoryEntity() })
  }
}
