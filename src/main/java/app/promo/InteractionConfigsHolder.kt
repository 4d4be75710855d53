/*
 * Implementers supply only the config source; the default method does the evaluation.
 */
package app.promo

import app.rating.RatingPolicy

/**
 * The user-interaction (rating) settings the main screen asks whether the rating prompt is due.
 */
interface InteractionConfigsHolder {
    val userInteractionConfigsProvider: RatingConfigSource

    /** The rating rules (RatingPolicy) on the app's rating configuration. */
    fun shouldShowRating(): Boolean =
        RatingPolicy(userInteractionConfigsProvider.createRatingConfig()).evaluate().shouldShow
}
