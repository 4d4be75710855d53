package app.main

import app.events.Route

/** Opens the photo solver's camera screen (sent once the camera permission is granted). */
object CalculatorState : Route
