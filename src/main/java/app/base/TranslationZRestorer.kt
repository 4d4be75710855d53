/*
 * A Runnable; if it runs after the fragment's view is gone, the null view makes it do nothing.
 */
package app.base

/**
 * Puts the fragment's view back at the elevation it had before its screen transition.
 */
class TranslationZRestorer(
    private val fragment: BaseScreenFragment<*, *>,
    private val listener: FragmentTransitionListener
) : Runnable {
    override fun run() {
        fragment.view?.translationZ = listener.savedTranslationZ
    }
}
