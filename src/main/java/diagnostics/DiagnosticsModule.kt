/*
 * Implements AbstractLogger by writing to Logcat under a single tag. Events and messages go out at
 * debug level, while errors and exceptions go out at error level with their stack traces.
 */
package diagnostics

import android.util.Log
import events.AnalyticsEvent
import logging.AbstractLogger

/**
 * Debug-menu logger: writes every event, error and message to the Android log.
 */
class DiagnosticsModule : AbstractLogger() {
    override fun send(event: AnalyticsEvent) {
        // An event open with parameters a=1 and b=x logs as "open a=1, b=x". With no parameters
        // the prefix still leaves "open " with a trailing space.
        Log.d(TAG, event.name + event.parameters.joinToString(prefix = " ") { it.name + "=" + it.value })
    }

    override fun logError(errorId: String, throwable: Throwable) {
        Log.e(TAG, errorId, throwable)
    }

    override fun logException(throwable: Throwable) {
        Log.e(TAG, "exception", throwable)
    }

    override fun logMessage(message: String) {
        Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "Diagnostics"
    }
}
