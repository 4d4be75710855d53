/*
 * Writes both of the unwanted-start detector's shared fields in one step; the stamp uses the
 * uptime clock, so wall-clock changes don't move it.
 */
package actions

import android.os.SystemClock
import app.core.UnwantedStartActivityDetector

/**
 * The user chose to rate the app: marks the interaction, so the store's start that follows passes
 * the unwanted-start check (a 10 s window, as the purchase flow gives its billing screen).
 */
object RatingTracker {
    fun track() {
        UnwantedStartActivityDetector.lastInteractionTime = SystemClock.elapsedRealtime()
        UnwantedStartActivityDetector.graceMillis = 10000L
    }
}
