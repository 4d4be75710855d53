/*
 * Animates a keypad button's corner size. The start pass records the button's current corner size,
 * the end pass records the radius the button reports for its mode, and createAnimator tweens
 * between the two floats. Views that are not KeypadButton instances are skipped in both passes.
 * Each frame is passed to an AnimatorUpdateDispatcher built from the end button and its mode.
 */
package app.animation2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Transition
import com.zenrolio.aicalc.design.widget.keypad.key.KeypadButton
import ui.animation.AnimatorUpdateDispatcher

class KeypadButtonCornerTransition : Transition() {

    override fun captureEndValues(transitionValues: TransitionValues) {
        val button = transitionValues.view as? KeypadButton ?: return
        transitionValues.values["app:keypadButton:cornerSize"] =
            button.cornerRadiusFor(button.mode)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val button = transitionValues.view as? KeypadButton ?: return
        transitionValues.values["app:keypadButton:cornerSize"] =
            button.cornerSize
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) return null
        startValues.view as? KeypadButton ?: return null
        val button = endValues.view as? KeypadButton ?: return null

        val mode = button.mode
        // If a value was not captured, the current mode's radius stands in, and the cast expects
        // the stored value to be a Float.
        val startSize = startValues.values.getOrDefault(
            "app:keypadButton:cornerSize",
            button.cornerRadiusFor(mode)
        ) as Float
        val endSize = endValues.values.getOrDefault(
            "app:keypadButton:cornerSize",
            button.cornerRadiusFor(mode)
        ) as Float

        // Equal sizes, such as 8f to 8f, leave nothing to animate, so no animator is returned.
        if (startSize == endSize) return null

        return ValueAnimator.ofFloat(startSize, endSize).apply {
            addUpdateListener(AnimatorUpdateDispatcher(1, mode, button))
        }
    }

    internal companion object {
        const val defaultId = 0
    }
}
