/*
 * Attaches SavedStateHandleController instances to a lifecycle and a SavedStateRegistry, then
 * starts the registry's restore. The restore runs at once when the lifecycle is INITIALIZED or at
 * least STARTED; otherwise a ReviewsLifecycleObserver is added with the lifecycle and registry.
 */
package androidx.lifecycle

import android.os.Bundle
import savedstate.SavedStateRegistry

object SavedStateSupport {

  @JvmStatic
  fun attachSavedStateIfNeeded(
    viewModel: ViewModel,
    registry: SavedStateRegistry,
    lifecycle: Lifecycle,
  ) {
    val appTag: SavedStateHandleController? =
      viewModel.getTag<SavedStateHandleController>("androidx.lifecycle.savedstate.vm.tag")
    // A view model without the tagged controller, or with one already attached, is left untouched.
    if (appTag != null && !appTag.isAttached) {
      appTag.attachToLifecycle(lifecycle, registry)
      restoreWhenStarted(lifecycle, registry)
    }
  }

  @JvmStatic
  fun createSavedStateHandleController(
    registry: SavedStateRegistry,
    lifecycle: Lifecycle,
    key: String?,
    defaultValue: Bundle?,
  ): SavedStateHandleController {
    // key!! throws on a null key before any restored state is consumed.
    val restored = registry.consumeRestoredStateForKey(key!!)
    val handles = SavedStateHandles.create(restored, defaultValue)
    val controller = SavedStateHandleController(key, handles)
    controller.attachToLifecycle(lifecycle, registry)
    restoreWhenStarted(lifecycle, registry)
    return controller
  }

  @JvmStatic
  fun restoreWhenStarted(lifecycle: Lifecycle, registry: SavedStateRegistry) {
    val state = lifecycle.currentState
    if (state === Lifecycle.State.INITIALIZED || state.isAtLeast(Lifecycle.State.STARTED)) {
      registry.performRestore()
    } else {
      lifecycle.addObserver(ReviewsLifecycleObserver(lifecycle, registry))
    }
  }
}
