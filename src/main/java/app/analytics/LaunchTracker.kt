/*
 * Only an interface; where the count comes from is up to its implementation.
 */
package app.analytics

/**
 * Counts the app's launches.
 */
interface LaunchTracker {
    fun launchCount(): Int
}
