/*
 * Forwards events to the service locator's logger, and does nothing while no logger is set.
 */
package logging

import events.AnalyticsEvent
import services.ServiceLocator

/**
 * The sink of the view models' events: hands each one to the app's logger.
 */
class MemoryStore {
    fun logEvent(event: AnalyticsEvent) {
        ServiceLocator.getInstance().logger?.log(event)
    }
}
