/*
 * Turns each spring value between 0 and 1 into blended button looks and passes them to the frame
 * callback.
 */
package app.subscription3

import android.animation.ArgbEvaluator
import androidx.dynamicanimation.animation.DynamicAnimation

class StateAnimationUpdater(
    private val stateAnimation: SubscriptionPriceButton.StateAnimation,
    private val onAnimationFrame: (SubscriptionPriceButton.StateAnimation.AnimationValues) -> Unit,
) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        stateAnimation.run {
            // Each value is a linear blend: at 0.5, with 1dp and 2dp widths, the stroke is 1.5dp
            // and alpha is 0.95. Colors blend per ARGB channel. The results overwrite
            // normalValues, the same object that is passed on.
            normalValues.strokeWidth =
                (selectedStrokeWidth - normalStrokeWidth) * value + normalStrokeWidth
            normalValues.strokeColor = ArgbEvaluator().evaluate(value, strokeColor, fillColor) as Int
            normalValues.alpha = (selectedAlpha - normalAlpha) * value + normalAlpha
            normalValues.fillColor =
                ArgbEvaluator().evaluate(value, normalFillColor, selectedFillColor) as Int
            onAnimationFrame(normalValues)
        }
    }
}
