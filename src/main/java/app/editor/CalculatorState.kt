package app.editor

import app.events.Route

/** Opens the subscription screen from the camera screen. */
object CalculatorState : Route
