/*
 * Bundles several single-argument callbacks selected by id: most just cast the argument and return
 * Unit, while others return a fixed string, a null test, a safe-cast dispatcher, a DebugMenu
 * unlock check or, by default, clear ActivityHolder's activity. The id must fit the argument type
 * the caller passes, or the cast throws ClassCastException.
 */
package app.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.activity.ActivityHolder
import app.di.ApplicationComponent
import app.debug.menu.DebugMenu
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class ActivityCallbackFunction(val id: Int) : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> { p1 as Activity; Unit }
        1 -> { p1 as Activity; Unit }
        2 -> { p1 as Activity; Unit }
        3 -> { p1 as Activity; Unit }
        4 -> { p1 as Activity; Unit }
        // Returns the same string whatever property is passed in; only the cast depends on the
        // argument.
        5 -> { p1 as KProperty<*>; "was_sub_canceled" }
        // Returns true only for a null argument.
        6 -> p1 == null
        7 -> { p1 as LifecycleOwner; Unit }
        8 -> { p1 as LifecycleOwner; Unit }
        9 -> { p1 as LifecycleOwner; Unit }
        10 -> { p1 as LifecycleOwner; Unit }
        11 -> { p1 as LifecycleOwner; Unit }
        12 -> { p1 as LifecycleOwner; Unit }
        13 -> { p1 as KProperty<*>; "wasIssueSelected" }
        // Safe cast: yields null instead of throwing when the argument is not a
        // CoroutineDispatcher.
        14 -> p1 as? CoroutineDispatcher
        15 -> p1 as? ExecutorCoroutineDispatcher
        16 -> p1
        17 -> {
            val value = p1 as String
            val unlockCode = DebugMenu.unlockCode
            // Unlocks the debug menu when the value, xor-ed with the key, matches the stored code
            if (unlockCode != null && value.length == unlockCode.size) {
                var index = 0
                while (true) {
                    if (index >= unlockCode.size) {
                        DebugMenu.isUnlocked = true
                        break
                    }
                    // Only the low byte of each character is compared, so a character 0x141 counts
                    // as 0x41. The loop reaches the unlock only after every position has matched.
                    if ((value[index].code.toByte().toInt() xor DebugMenu.unlockKey!![index].toInt()).toByte() != unlockCode[index]) {
                        break
                    }
                    index++
                }
            }
            Unit
        }
        18 -> {
            p1 as Boolean
            val iterator = DebugMenu.listeners.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
            }
            Unit
        }
        else -> {
            // Pairs with ContextFoldFunction's default branch, which stores the activity. The
            // identity check keeps a different held activity from being cleared when another one
            // is destroyed.
            val activity = p1 as Activity
            if (activity is FragmentActivity && activity is GeneratedComponentManager<*>) {
                val holder = (EntryPointAccessors.fromApplication(activity, ActivityHolder.Marker::class.java) as ApplicationComponent)
                    .activityHolderProvider.get() as ActivityHolder
                // Forgets the destroyed activity if it is the one being held
                if (holder.activity === activity) {
                    holder.activity = null
                }
            }
            Unit
        }
    }
}
