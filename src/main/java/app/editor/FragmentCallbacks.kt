/*
 * Keeps IxvoNiaFragment.fragmentShowing in step with its child fragments. Each attach or detach
 * re-reads whether the child fragment manager holds any fragment, whichever fragment triggered the
 * event.
 */
package app.editor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentCallbacks(private val fragment: IxvoNiaFragment) :
    FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Every assignment fires the observable delegate, so refreshPreview runs on each event
         * even when the value does not change.
         */
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            val fragmentInstance = fragment
            fragmentInstance.fragmentShowing = fragmentInstance.childFragmentManager
                .fragments
                .isNotEmpty()
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            val fragmentInstance = fragment
            fragmentInstance.fragmentShowing = fragmentInstance.childFragmentManager
                .fragments
                .isNotEmpty()
        }
    }
