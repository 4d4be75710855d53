package app.callbacks2

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Runs [endAction] once, after every one of the [animations] has ended; each end listener removes
 * itself when called.
 */
class Batch(private val endAction: () -> Unit, vararg animations: SpringAnimation) {
    private val pending = ArrayList<DynamicAnimation.OnAnimationEndListener>()

    init {
        for (animation in animations) {
            val listener = object : DynamicAnimation.OnAnimationEndListener {
                override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
                    animation.removeEndListener(this)
                    pending.remove(this)
                    if (pending.isEmpty()) endAction()
                }
            }
            pending.add(listener)
            animation.addEndListener(listener)
        }
    }
}
