package app.rating

import android.view.View
import android.view.ViewTreeObserver
import app.callbacks2.AnimatorFactory
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import r2.n_2

class TranslateOnLayoutListener(
    private val view: View,
    private val screen: EmpowerRatingScreen
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the entrance animation runs only on the first layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this)

        // Starts the view below by the dialog's height; this value is known only after layout,
        // hence the listener.
        view.translationY = screen.backgroundView.height.toFloat()

        AnimatorFactory.createAnimation(view, n_2.q).also {
            it.c()
            it.b(0.0f)
        }
    }

}
