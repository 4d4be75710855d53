/*
 * Lets a coroutine wait for an Animator. On end, the listener detaches itself and resumes the
 * continuation with Unit, or cancels it if a cancel came first.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationAnimatorListener(
    private val continuation: CancellableContinuation<Unit>,
) : AnimatorListenerAdapter() {
    /**
     * Set to false by a cancel, which always precedes the end callback.
     */
    private var active = true

    override fun onAnimationCancel(animation: Animator) {
        active = false
    }
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        // Does nothing once the coroutine is cancelled or resumed.
        if (continuation.isActive) {
            if (active) {
                continuation.resumeWith(Result.success(Unit))
            } else {
                continuation.cancel(null)
            }
        }
    }
}
