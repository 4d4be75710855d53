package app.promo

/**
 * The user-interaction (rating) settings the main screen asks whether the rating prompt is due.
 */
interface InteractionConfigsHolder {
    fun shouldShowRating(): Boolean
}
