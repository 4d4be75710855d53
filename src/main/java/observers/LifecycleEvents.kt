/*
 * Registers one observer that forwards five lifecycle events to optional actions, each of which
 * receives the owner. A null action leaves its event ignored.
 */
package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Calls each given action on its lifecycle event: create, start, resume, pause, destroy.
 */
fun Lifecycle.observeEvents(
    onCreate: ((LifecycleOwner) -> Unit)?,
    onStart: ((LifecycleOwner) -> Unit)?,
    onResume: ((LifecycleOwner) -> Unit)?,
    onPause: ((LifecycleOwner) -> Unit)?,
    onDestroy: ((LifecycleOwner) -> Unit)?,
) = addObserver(object : DefaultLifecycleObserver {
    // An observer added to a lifecycle that is already started is also called with the earlier
    // events as it catches up to the current state.
    override fun onCreate(owner: LifecycleOwner) { onCreate?.invoke(owner) }
    override fun onStart(owner: LifecycleOwner) { onStart?.invoke(owner) }
    override fun onResume(owner: LifecycleOwner) { onResume?.invoke(owner) }
    override fun onPause(owner: LifecycleOwner) { onPause?.invoke(owner) }
    override fun onDestroy(owner: LifecycleOwner) { onDestroy?.invoke(owner) }
})
