/*
 * Holds the process-wide lifecycle as one shared instance: counters of started and resumed
 * activities, dispatch flags, an optional handler and the LifecycleRegistry it exposes as its
 * lifecycle. Activity callbacks update these fields directly.
 */
package androidx.lifecycle

import android.os.Handler
import androidx.datastore.preferences.protobuf.InitializationListener
import androidx.lifecycle.Lifecycle.Event

public class ProcessLifecycleOwner : LifecycleOwner {
  var startedCounter = 0
  var resumedCounter = 0


  /** Returns true if `ON_STOP` has been dispatched and false otherwise. */
  var isStopDispatched: Boolean = true

  /** Tracks if paused has been dispatched */
  var isFirstResume = true

  var handler: Handler? = null

  val registry: LifecycleRegistry

  val delayedPauseRunnable = DelayedPauseRunnable(this, 0)

  val initializationListener = InitializationListener(this)

  override val lifecycle: Lifecycle
    get() = registry

  init {
    registry = LifecycleRegistry(this)
  }

  /**
   * Only the step from 0 to 1 acts: it sends ON_RESUME while isFirstResume is true, and otherwise
   * removes a pending delayed pause, which needs handler to be set by then.
   */
  fun activityResumed() {
    resumedCounter++
    if (resumedCounter == 1) {
      if (isFirstResume) {
        registry.handleLifecycleEvent(Event.ON_RESUME)
        isFirstResume = false
      } else {
        handler!!.removeCallbacks(delayedPauseRunnable)
      }
    }
  }

  public companion object {
    @JvmField
    public val instance: ProcessLifecycleOwner = ProcessLifecycleOwner()
  }
}
