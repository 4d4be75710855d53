package app.editor

import app.events.Route

/** Leaves the camera screen (its close button and back). */
object HistoryCloseRoute : Route
