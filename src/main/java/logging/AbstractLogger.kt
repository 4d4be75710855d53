/*
 * Gives analytics back ends one filtering step. log checks the filters and passes accepted events
 * to send, which a back end overrides. The error, property, state, exception and message calls are
 * no-ops here.
 */
package logging

import events.AnalyticsEvent
import events.EventFilter
import events.EventLogger

/**
 * Base of the analytics back ends: an event is sent only when every filter accepts it; the other
 * calls do nothing unless a back end overrides them.
 */
abstract class AbstractLogger : EventLogger {
    /**
     * Filters can be added after construction. With none, all returns true, so every event is
     * sent.
     */
    val filters = ArrayList<EventFilter>()

    override fun log(event: AnalyticsEvent) {
        if (filters.all { it.accepts(event) }) {
            send(event)
        }
    }

    open fun send(event: AnalyticsEvent) = Unit

    companion object {
        /** Lets every event through. */
        val defaultFilter = EventFilter { true }
    }

    override fun logError(errorId: String, throwable: Throwable) = Unit

    override fun logProperty(key: String, value: String) = Unit

    override fun logState(state: String) = Unit

    override fun logException(throwable: Throwable) = Unit

    override fun logMessage(message: String) = Unit
}
