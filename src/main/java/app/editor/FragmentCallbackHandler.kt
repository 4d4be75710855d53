/*
 * Registers the callbacks on the fragment's child fragment manager without recursion when mode is
 * 0, and unregisters them for any other mode, after casting the argument.
 */
package app.editor

import androidx.lifecycle.h0_2

internal class FragmentCallbackHandler(
  val fragment: IxvoNiaFragment,
  val callback: FragmentCallbacks,
  val mode: Int
) : (Any?) -> Unit {

  override fun invoke(p1: Any?) = if (mode == 0) {
    (p1 as h0_2)
    fragment.childFragmentManager.registerFragmentLifecycleCallbacks(callback, false)
  } else {
    (p1 as h0_2)
    fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(callback)
  }
}
