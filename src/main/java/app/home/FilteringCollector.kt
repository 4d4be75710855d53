/*
 * Forwards only values that are HomeEvent instances; any other value, null included, is dropped
 * silently.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    if (value is HomeEvent) {
      delegate.emit(value)
    }
  }
}
