/*
 * Runs at most one of its nullable start, resume or destroy callbacks and then stops observing.
 * The first of those events whose callback is non-null removes the observer and calls it, so later
 * events are not delivered. Events whose callback is null leave the observer registered. lifecycle
 * must be the same Lifecycle this observer was added to, or the removal has no effect.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class SingleShotLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val onStartCallback: ((LifecycleOwner) -> Unit)?,
    private val onResumeCallback: ((LifecycleOwner) -> Unit)?,
    private val onDestroyCallback: ((LifecycleOwner) -> Unit)?,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.let {
            // Removal comes before the call, so the observer is already gone even if the callback
            // throws.
            lifecycle.removeObserver(this)
            it(owner)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback?.let {
            lifecycle.removeObserver(this)
            it(owner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback?.let {
            lifecycle.removeObserver(this)
            it(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
