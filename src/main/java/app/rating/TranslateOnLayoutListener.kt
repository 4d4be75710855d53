/*
 * Slides a view up into place once, after the first layout. The listener unregisters itself,
 * offsets the view down by the background's height, then cancels any running spring and springs
 * translationY back to 0.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import app.callbacks2.spring
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class TranslateOnLayoutListener(
    private val view: View,
    private val screen: EmpowerRatingScreen
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this)

        view.translationY = screen.backgroundView.height.toFloat()

        view.spring(DynamicAnimation.TRANSLATION_Y).also {
            it.cancel()
            it.animateToFinalPosition(0.0f)
        }
    }

}
