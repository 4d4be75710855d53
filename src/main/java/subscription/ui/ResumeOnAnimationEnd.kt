/*
 * Resumes a suspended coroutine when an Animator ends, or cancels it if the animation was
 * cancelled, so animateSequence can wait on each step.
 */
package subscription.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeOnAnimationEnd(private val continuation: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {

    private var succeeded = true

    override fun onAnimationEnd(animation: Animator) {
        // Detaching means a later run of the same animator cannot call back into this finished
        // continuation.
        animation.removeListener(this)
        if (continuation.isActive) {
            if (succeeded) {
                continuation.resume(Unit)
            } else {
                continuation.cancel(null)
            }
        }
    }

    /**
     * Android reports a cancel before the end, so the flag is already set when onAnimationEnd
     * runs.
     */
    override fun onAnimationCancel(animation: Animator) {
        succeeded = false
    }
}
