/*
 * Lifts a fragment's view to translationZ 1 while its animation runs; 100 ms after the end, it
 * posts a TranslationZRestorer that receives this listener, whose savedTranslationZ holds the
 * value from before the animation.
 */
package app.base

import android.view.animation.Animation

class FragmentTransitionListener(private val fragment: BaseScreenFragment<*, *>) : Animation.AnimationListener {
    var savedTranslationZ: Float = 0f

    override fun onAnimationEnd(animation: Animation) {
        fragment.view?.postDelayed(TranslationZRestorer(fragment, this), 100)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
        fragment.view?.let { view ->
            savedTranslationZ = view.translationZ
            view.translationZ = 1f
        }
    }
}
