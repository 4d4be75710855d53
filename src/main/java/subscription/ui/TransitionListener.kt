/*
 * Applies a progress value to views according to kind: kind 0 moves a SpringTitleAnimator's title,
 * and any other kind recolours and raises a PriceStyle's view.
 */
package subscription.ui

import com.google.android.material.animation.ArgbEvaluatorCompat
import subscription.style.PriceStyle

internal class TransitionListener(private val target: Any, private val kind: Int) : r2.i {

    override fun f(value: Float) {
        when (kind) {
            0 -> {
                val owner = target as SpringTitleAnimator
                owner.title.alpha = value
                // A value of 0 leaves the title at initialY, and a value of 1 brings it to zero.
                owner.title.translationY = owner.initialY * (1 - value)
            }
            else -> {
                val owner = target as PriceStyle
                // Doubling the value means the colour reaches endColor by the time the value is
                // 0.5.
                owner.view.setBackgroundColor(
                    ArgbEvaluatorCompat.getInstance().evaluate(
                        (2 * value).coerceIn(0f, 1f),
                        owner.startColor,
                        owner.endColor
                    ).toInt()
                )
                // Elevation stays at zero until the value passes 0.5. At 0.75 this factor is 0.5,
                // which gives half the elevation.
                val intermediate = (0.5f - (1 - value)) / 0.5f
                owner.view.elevation = owner.elevation * intermediate.coerceIn(0f, 1f)
            }
        }
    }
}
