/*
 * Copies lifecycle start and stop into the tracker's isInForeground flag. ON_START sets it,
 * ON_STOP clears it, and every other event leaves it unchanged.
 */
package app.lifecycle3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver(
    val target: ForegroundTracker,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) target.isInForeground = true
        else if (event == Lifecycle.Event.ON_STOP) target.isInForeground = false
    }
}
