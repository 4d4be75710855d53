/*
 * Runs onEnd once, after every given spring has ended. With no animations there are no listeners,
 * so onEnd never runs.
 */
package app.callbacks2

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/** Runs [onEnd] once, when the last of [animations] has ended or been cancelled. */
class Batch(private val onEnd: () -> Unit, vararg animations: SpringAnimation) {
    /**
     * The animations whose end has not been seen yet; onEnd runs when this list empties.
     */
    private val pending = animations.toMutableList()

    init {
        for (animation in animations) {
            animation.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
                override fun onAnimationEnd(ended: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
                    // Each listener removes itself, so a later run of the same animation does not
                    // touch this batch.
                    ended.removeEndListener(this)
                    // remove returns false for an animation already counted, so a repeated end
                    // cannot fire onEnd a second time.
                    if (pending.remove(ended) && pending.isEmpty()) onEnd()
                }
            })
        }
    }
}
