package app.history

import app.events.Route

/**
 * Leaves the history screen, back to the calculator.
 */
data object HistoryCloseRoute : Route
