package app.main

import app.events.Route

/** Opens the photo solver's promo screen, shown before the first camera use. */
object IxvoNiaPromoRoute : Route
