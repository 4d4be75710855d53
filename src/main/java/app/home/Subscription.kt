/*
 * A Route data class holding one placement string, so two instances are equal when their
 * placements match.
 */
package app.home

import app.events.Route

data class Subscription(val placement: String) : Route
