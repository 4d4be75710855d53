/*
 * Ties an Animator's end to a suspended coroutine. A normal end resumes the continuation, and a
 * cancelled animation cancels it instead.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimationEndResumer(
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {
    private var completedNormally = true

    /**
     * Android calls this before onAnimationEnd when an animation is cancelled, so the flag is
     * already cleared by the time the end handler runs.
     */
    override fun onAnimationCancel(animation: Animator) {
        completedNormally = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        if (continuation.isActive) {
            if (completedNormally) {
                continuation.resume(Unit)
            } else {
                continuation.cancel(null)
            }
        }
    }
}
