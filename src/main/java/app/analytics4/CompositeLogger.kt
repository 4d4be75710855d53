/*
 * Fans every logging call out to a fixed list of loggers, so callers hold one EventLogger while
 * several loggers receive each event, error, property, state, exception and message.
 */
package app.analytics4

import events.AnalyticsEvent
import events.EventLogger

/**
 * Calls reach the loggers in list order, and an exception thrown by one ends the loop, so later
 * loggers miss that call; an empty list makes every method do nothing.
 */
class CompositeLogger(private val loggers: List<EventLogger>) : EventLogger {
    override fun log(event: AnalyticsEvent) {
        for (logger in loggers) {
            logger.log(event)
        }
    }

    override fun logError(errorId: String, throwable: Throwable) {
        for (logger in loggers) {
            logger.logError(errorId, throwable)
        }
    }

    override fun logProperty(key: String, value: String) {
        for (logger in loggers) {
            logger.logProperty(key, value)
        }
    }

    override fun logState(state: String) {
        for (logger in loggers) {
            logger.logState(state)
        }
    }

    override fun logException(throwable: Throwable) {
        for (logger in loggers) {
            logger.logException(throwable)
        }
    }

    override fun logMessage(message: String) {
        for (logger in loggers) {
            logger.logMessage(message)
        }
    }
}
