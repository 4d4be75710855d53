/*
 * Plays the star view's animation for the chosen rating.
 */
package app.rating

import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal suspend fun animateStar(starView: StarView, rating: Int) {
    with(starView) {
        playStarAnimation(rating)
    }
}
