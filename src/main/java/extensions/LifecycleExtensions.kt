/*
 * Adds one-line lifecycle hooks, each built on a DefaultLifecycleObserver.
 */
package extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the action once, when the lifecycle is destroyed.
 */
fun Lifecycle.doOnDestroy(action: (LifecycleOwner) -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Removing itself first means the lifecycle drops the observer and it cannot fire
            // again. Added to a lifecycle already destroyed, it never runs.
            owner.lifecycle.removeObserver(this)
            action(owner)
        }
    })
}

/**
 * Runs the action every time the lifecycle is started.
 */
fun Lifecycle.doOnStart(action: () -> Unit) {
    // This observer is never removed, so the action runs on every start. If added after the owner
    // started, addObserver's catch-up delivers onStart at once.
    addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            action()
        }
    })
}
