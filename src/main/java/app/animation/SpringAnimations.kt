package app.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring animation of [property] on this view, with a default spring whose final position the
 * caller sets.
 */
fun View.spring(property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(this, property).setSpring(SpringForce())

/**
 * Runs [action] once the animation ends, whether it settled or was cancelled.
 */
fun SpringAnimation.doOnEnd(action: () -> Unit) {
    addEndListener { _, _, _, _ -> action() }
}
