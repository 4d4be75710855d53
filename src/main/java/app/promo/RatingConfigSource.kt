/*
 * InteractionConfigsHolder calls createRatingConfig on every shouldShowRating check.
 */
package app.promo

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Builds the rating screen's configuration.
 */
interface RatingConfigSource {
    fun createRatingConfig(): RatingConfig
}
