/*
 * Holds a spring that drives offset and passes its progress to TransitionListener kind 0, which
 * fades and slides the title.
 */
package subscription.ui

import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.dynamicanimation.animation.withSpringForceProperties

internal class SpringTitleAnimator(val title: View) {

    /**
     * This is read once, at construction, as the title's resting offset.
     */
    val initialY = title.translationY
    val spring: SpringAnimation = springAnimationOf({ offset = it }, { offset })
        .withSpringForceProperties {
            a()
            b(1500f)
        }
        .apply {
            f(0.01f)
            a(TransitionListener(this@SpringTitleAnimator, 0))
        }
    var offset = 0f
}
