package app.home

import routing.Route

/**
 * Route carrying only the placement string.
 */
data class Subscription(val placement: String) : Route
