/*
 * Starts a follow-up animation when the watched animator ends. The follow-up decelerates
 * firstStar's horizontal scale back to 1 over 140 ms and attaches a HistoryCloseRoute built from
 * secondStar to the new animator.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal class StarAnimationListener(
    private val firstStar: StarView,
    private val secondStar: StarView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Also runs after a cancel, since Android ends a cancelled animator too.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(ObjectAnimator.ofFloat(firstStar, View.SCALE_X, 1F)) {
            interpolator = DecelerateInterpolator()
            duration = 140
            start()
            // Attached after start(), so it misses this animator's start callback.
            addListener(HistoryCloseRoute(secondStar))
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
