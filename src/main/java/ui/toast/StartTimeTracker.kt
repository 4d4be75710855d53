/*
 * Logs, once per instance, how many milliseconds passed between Toasts.startTime and the call.
 */
package ui.toast

import app.core.BaseApplication
import util.time.MonotonicClock

/**
 * Reports how long the app took from the application's creation to its first drawn screen.
 */
class StartTimeTracker {
    private var reported = false

    fun report() {
        // Later calls return at once, so only the first report of an instance is logged.
        if (reported) {
            return
        }
        reported = true
        // Toasts.startTime must come from the same monotonic clock for the difference to be
        // elapsed milliseconds.
        BaseApplication.logger.info("Start time: " + (MonotonicClock.monotonicMillis() - Toasts.startTime) + " ms")
    }
}
