/*
 * Declares the sink every logger implements: events go through log, and errors, properties, state
 * lines, exceptions and messages each have their own call.
 */
package events

/**
 * Receives the app's events, errors, user properties and crash-report lines.
 */
interface EventLogger {
    fun log(event: AnalyticsEvent)

    fun logError(errorId: String, throwable: Throwable)

    fun logProperty(key: String, value: String)

    fun logState(state: String)

    fun logException(throwable: Throwable)

    fun logMessage(message: String)
}
