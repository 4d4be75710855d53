package app.rating

/**
 * Posted on the event bus when the user leaves the rating screen for the store.
 */
object RateAppEvent
