/*
 * One update listener serves three animations, chosen by tag. Each tag casts data and receiver to
 * the types it expects. Tag 0 scrolls a RecyclerView, tag 1 sets a keypad button's corner size,
 * and any other tag sets a MaterialShapeDrawable's elevation.
 */
package ui.animation

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.aicalc.design.widget.keypad.key.KeypadButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import keypad.KeypadMode
import kotlin.jvm.internal.Ref

internal class AnimatorUpdateDispatcher(
    private val tag: Int,
    private val data: Any?,
    private val receiver: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            // Turns absolute animated values into step scrolls. For example, values 0, 100 and 250
            // give scrollBy(100), then scrollBy(150). lastValue keeps the previous value between
            // frames.
            0 -> {
                val lastValue = data as Ref.IntRef
                val rv = receiver as RecyclerView?
                val currentValue = animation.animatedValue as Int
                val dx = (currentValue - lastValue.element).toFloat()
                rv?.scrollBy(dx.toInt(), 0)
                lastValue.element = currentValue
            }
            1 -> {
                val mode = data as KeypadMode
                val button = receiver as KeypadButton
                // Corners change only while the button is still in the mode the animation was
                // started for.
                if (mode == button.mode) {
                    button.cornerSize = animation.animatedValue as Float
                }
            }
            else -> (receiver as MaterialShapeDrawable).elevation = animation.animatedValue as Float
        }
    }
}
