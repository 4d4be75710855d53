/*
 * The same single method as RatingConfigSource, returning a RatingConfig.
 */
package app.rating

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Implemented by the application: the rating screen's configuration.
 */
interface RatingConfigProvider {
    fun createRatingConfig(): RatingConfig
}
