/*
 * Holds the session timeout, event filter and collection switches for analytics and crash
 * reporting, and builds a default set from a Builder whose fields hold the starting values. The
 * DEFAULT instance turns crash reporting off when the located PreferenceProvider reports the user
 * opted out, while analytics keeps the builder's value.
 */
package app.analytics2

import events.EventFilter
import logging.AbstractLogger
import services.ServiceLocator

import platform.PreferenceProvider

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class AnalyticsConfig(
    val sessionTimeout: Duration,
    val eventFilter: EventFilter,
    val crashlyticsEnabled: Boolean,
    val analyticsEnabled: Boolean,
) {
    /**
     * Default values for the Firebase Analytics and Crashlytics configuration.
     */
    class Builder {
        var sessionTimeout = 300.seconds
        var eventFilter = AbstractLogger.defaultFilter
        val optedOut = (ServiceLocator.getInstance() as PreferenceProvider).isOptedOut()
        val crashlyticsEnabled = true
        val analyticsEnabled = true

    }

    companion object {
        /**
         * Built once, when the companion is first loaded, so the opt-out preference is read only
         * at that moment and later changes do not reach DEFAULT.
         */
        val DEFAULT: AnalyticsConfig = Builder().run {
            AnalyticsConfig(
                sessionTimeout,
                eventFilter,
                crashlyticsEnabled && !optedOut,
                analyticsEnabled,
            )
        }
    }
}
