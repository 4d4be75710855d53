package app.ixvonia.ui

import app.events.Route

/** Goes on from the promo screen to the camera screen, in the promo's place on the backstack. */
object HistoryRoute : Route
