/*
 * Launches a suspend block on the start event and cancels it on the stop event, sharing the
 * running job through the holder. ON_DESTROY resumes the waiting continuation. The block runs
 * inside a ScopedBlock that is given the mutex.
 */
package androidx.lifecycle

import androidx.lifecycle.Lifecycle.Event
import kotlin.Result
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LifecycleJobController(
  val startEvent: Event,
  val jobHolder: Ref.ObjectRef<Job?>,
  val scope: CoroutineScope,
  val stopEvent: Event,
  val continuation: CancellableContinuation<Unit>,
  val mutex: Mutex,
  val block: suspend CoroutineScope.() -> Unit,
) : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Event) {
    if (event == startEvent) {
      val scopedBlock = ScopedBlock(mutex, block, null)
      jobHolder.element = scope.launch(block = scopedBlock)
      // Returning here skips the ON_DESTROY check, so if startEvent is ON_DESTROY the continuation
      // is never resumed.
      return
    } else if (event == stopEvent) {
      val job = jobHolder.element
      if (job != null) {
        job.cancel(null)
      }

      jobHolder.element = null
    }

    if (event == Event.ON_DESTROY) {
      val result = Result.success(Unit)
      continuation.resumeWith(result)
    }
  }
}
