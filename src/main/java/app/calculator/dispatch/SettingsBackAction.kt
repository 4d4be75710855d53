package app.calculator.dispatch

import app.events.Route

/** Leaves the solution screen back to the camera screen. */
object SettingsBackAction : Route
