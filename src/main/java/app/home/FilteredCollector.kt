package app.home

import app.interaction.DialogEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only dialog events to the wrapped collector.
class FilteredCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * Drops every value that is not a DialogEvent, so the wrapped collector sees only dialog
         * events.
         */
        override suspend fun emit(value: Any?) {
            if (value is DialogEvent) {
                upstream.emit(value)
            }
        }
    }
