/*
 * Wraps a stop action in a lifecycle observer.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onStop] each time this lifecycle stops.
 */
fun Lifecycle.doOnEvents(onStop: () -> Unit) {
    // Nothing here removes the observer, so the action runs on each stop, not only the first.
    addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) = onStop()
    })
}
