/*
 * One mutable flag holding the value its last writer stored.
 */
package app.lifecycle3

/**
 * Records whether the app is in the foreground; ForegroundObserver keeps it up to date.
 */
interface ForegroundTracker {
    var isInForeground: Boolean
}
