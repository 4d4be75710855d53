/*
 * Drives the process-wide lifecycle from activity callbacks by changing the counters and flags on
 * ProcessLifecycleOwner. Stop and pause callbacks decrement the started and resumed counters. The
 * nested callbacks are registered for each activity before it is created; they increment the
 * started count and pass post-resume on to activityResumed.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle.Event

class ProcessActivityCallbacks(
  private val owner: ProcessLifecycleOwner
) : ActivityCallbacksBase() {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (Build.VERSION.SDK_INT < 29) {
      val report = ReportFragment.get(activity)
      report.processListener = owner.initializationListener
    }
  }

  override fun onActivityPaused(activity: Activity) {
    if (--owner.resumedCounter == 0) {
      // When the last resumed activity pauses, delayedPauseRunnable is posted for 700 ms later, so
      // activityResumed can remove it if a resume arrives first.
      owner.handler!!.postDelayed(owner.delayedPauseRunnable, 700)
    }
  }

  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    ReportFragmentInjector.register(activity, ProcessStartedCallbacks(owner))
  }

  override fun onActivityStopped(activity: Activity) {
    // The counter must drop to 0 (for example, two started activities both stopping) and
    // isFirstResume must be true before ON_STOP is sent.
    if (--owner.startedCounter == 0 && owner.isFirstResume) {
      owner.registry.handleLifecycleEvent(Event.ON_STOP)
      owner.isStopDispatched = true
    }
  }

  public class ProcessStartedCallbacks(private val owner: ProcessLifecycleOwner) :
    ActivityCallbacksBase() {
    override fun onActivityPostResumed(activity: Activity) {
      owner.activityResumed()
    }

    override fun onActivityPostStarted(activity: Activity) {
      // Only the step from 0 to 1, with ON_STOP already dispatched, sends ON_START, so a second
      // started activity sends nothing.
      if (++owner.startedCounter == 1 && owner.isStopDispatched) {
        owner.registry.handleLifecycleEvent(Event.ON_START)
        owner.isStopDispatched = false
      }
    }
  }
}
