/*
 * An animator listener that resizes the rating screen's background view on every frame.
 */
package animations

import android.animation.ValueAnimator
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

/**
 * Sets a view's height to the animated value; kind 3 is the rating screen's dialog background.
 */
class ViewHeightUpdater(private val screen: EmpowerRatingScreen, kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = screen.backgroundView
        // The params are assigned back, so the view requests a new layout; the animator must
        // produce Int values, or the cast throws.
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
