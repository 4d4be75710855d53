/*
 * Adapts addEndListener to a lambda with no arguments, ignoring the ended animation's value and
 * velocity.
 */
package app.animation

import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Runs [action] once the animation ends, whether it settled or was cancelled.
 */
fun SpringAnimation.doOnEnd(action: () -> Unit) {
    addEndListener { _, _, _, _ -> action() }
}
