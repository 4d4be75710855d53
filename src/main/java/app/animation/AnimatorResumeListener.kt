/*
 * Suspends a coroutine until an Animator finishes. When the animation ends, the listener removes
 * itself and resumes the continuation, or cancels it if the animation was cancelled.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation

internal class AnimatorResumeListener(
    private val continuation: CancellableContinuation<Unit>,
) : AnimatorListenerAdapter() {
    /**
     * Cleared by onAnimationCancel, which Android calls before onAnimationEnd, so the end callback
     * can tell a cancel from a normal finish.
     */
    private var active = true

    override fun onAnimationCancel(animation: Animator) {
        active = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        // Acts only while the coroutine still waits.
        if (continuation.isActive) {
            if (active) {
                continuation.resumeWith(Result.success(Unit))
            } else {
                continuation.cancel(null)
            }
        }
    }
}
