/*
 * Applies a Simple-Stack state change to a FragmentManager as one fragment transaction. Each key's
 * className is the fragment tag, so fragments are found again across changes. The transaction
 * removes fragments whose keys left the stack and detaches those still in it. It shows only the
 * new top key's fragment in the container, animated by the change's direction.
 */
package navigation

import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import app.threading.MainLooper
import com.zhuinden.simplestack.StateChange

class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) {
    private val handler = Handler(MainLooper.mainLooper)

    @Suppress("UNCHECKED_CAST")
    fun applyTransition(stateChange: StateChange) {
        // The cast is unchecked, so every key must really be a DefaultFragmentKey or a
        // ClassCastException appears later, when a key is used.
        val newKeys = stateChange.newKeys as List<DefaultFragmentKey>

        // Nothing goes on the FragmentManager back stack, since the Simple-Stack history is the
        // only record of navigation, which is why the pop animations below are 0.
        val transaction = fragmentManager.beginTransaction().disallowAddToBackStack()

        // Simple-Stack reports -1 for backward and 1 for forward; any other value, such as a
        // replace, gets the standard open transition.
        when (stateChange.direction) {
            -1 -> transaction.setCustomAnimations(
                R.anim.screen_a_enter_animation,
                R.anim.screen_b_exit_animation,
                0,
                0
            )

            1 -> transaction.setCustomAnimations(
                R.anim.screen_b_enter_animation,
                R.anim.screen_a_exit_animation,
                0,
                0
            )

            else -> transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }

        // last() throws on an empty list, so every state change must leave at least one key.
        val newTopKey = newKeys.last()
        // Tags are the className, so keys sharing a className resolve to the same fragment.
        var fragment = fragmentManager.findFragmentByTag(newTopKey.className)
        // A fragment already being removed cannot be reused, so a fresh instance is built from the
        // key; only the add and replace branches below use it.
        if (fragment == null || fragment.isRemoving) {
            fragment = newTopKey.toFragment()
        }


        // Previous fragments are removed when dropped from the stack, otherwise detached
        for (key in stateChange.previousKeys as List<DefaultFragmentKey>) {
            val previousFragment = fragmentManager.findFragmentByTag(key.className)
            if (previousFragment != null) {
                // Example: previous [A, B] and new [A, C] removes B, detaches A and then adds C as
                // the top.
                if (key !in newKeys) {
                    transaction.remove(previousFragment)
                } else if (!previousFragment.isDetached) {
                    transaction.detach(previousFragment)
                }
            }
        }

        // Only the top key is shown; every other new key stays detached
        for (key in newKeys) {
            val newFragment = fragmentManager.findFragmentByTag(key.className)
            if (key == newTopKey) {
                // An existing top fragment that is attached and not removing matches no branch and
                // stays shown as it is.
                when {
                    newFragment == null -> {
                        transaction.add(containerId, fragment, key.className)
                    }
                    newFragment.isRemoving -> {
                        // replace clears whatever else is in containerId before adding the fresh
                        // instance built for the top key.
                        transaction.replace(containerId, fragment, key.className)
                    }
                    newFragment.isDetached -> {
                        transaction.attach(newFragment)
                    }
                }
            } else if (newFragment != null && !newFragment.isDetached) {
                transaction.detach(newFragment)
            }
        }

        // Unlike commit, this does not throw after the activity saved its state, but such a change
        // can be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
