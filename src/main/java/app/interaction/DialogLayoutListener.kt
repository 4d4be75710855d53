/*
 * Plays the dialog root's entrance from a global layout callback, because only after layout is the
 * view's height known.
 */
package app.interaction

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import app.callbacks2.spring
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

/**
 * Entrance of the interaction dialog, as the rating screen does it: once the root is laid out it
 * starts one height below and springs up into place.
 */
class DialogLayoutListener(
    private val view: View,
    private val dialog: InteractionDialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the entrance runs only on the first layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Before the first layout the height would be 0, so the view would not move; here it
        // starts exactly one height lower.
        view.translationY = view.height.toFloat()
        // The target of 0 is the laid-out position, so the spring brings the view back to where
        // layout placed it.
        view.spring(DynamicAnimation.TRANSLATION_Y).apply { spring.setFinalPosition(0f) }.start()
    }
}
