/*
 * Builds an update listener that resizes the screen's background view in step with any animator,
 * using the animated fraction rather than its value. Width is fromWidth plus the rounded fraction
 * of widthRange: from 600 with range 400, fraction 0.25 gives 700.
 */
package app.rating

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import kotlin.math.roundToInt

@Suppress("FunctionName")
fun RatingWidthAnimator(screen: EmpowerRatingScreen, fromWidth: Int, widthRange: Int): ValueAnimator.AnimatorUpdateListener {
    return object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val layoutParams = (screen.backgroundView.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintMaxWidth = -1
                width = (animation.animatedFraction * widthRange.toFloat()).roundToInt() + fromWidth
            }

            screen.backgroundView.layoutParams = layoutParams
        }
    }
}
