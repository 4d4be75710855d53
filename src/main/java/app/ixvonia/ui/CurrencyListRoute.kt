package app.ixvonia.ui

import app.events.Route

/** Leaves the promo screen back to where it was opened from. */
object CurrencyListRoute : Route
