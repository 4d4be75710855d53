/*
 * Shorthand for trackEvent with an empty parameter builder.
 */
package app.analytics

import app.analytics3.AnalyticsEvent

/**
 * Logs a named event that carries no parameters.
 */
fun AnalyticsEvent.logEvent(name: String) {
    trackEvent(name) {}
}
