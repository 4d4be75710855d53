/*
 * Scales a view evenly on both axes, moving linearly through one range.
 */
package subscription.ui

import android.animation.ValueAnimator
import android.view.View

internal class ScaleUpdateListener(private val view: View, private val startScale: Float, private val scaleRange: Float) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated fraction is used, not the animated value. With startScale 0.96 and a range
        // of 0.08, a fraction of 0.5 gives 1.0.
        val value = startScale + scaleRange * animation.getAnimatedFraction()
        view.setScaleX(value)
        view.setScaleY(value)
    }
}
