/*
 * Routes a two-argument callback by an integer kind. Kind 0 handles an application lifecycle event
 * by refreshing the Crashlytics custom keys and logging the event; any other kind passes a
 * RecyclerView to a HistoryView's scroll callback. The stored first and second objects are cast to
 * the types that the kind needs, so a mismatched pairing fails with ClassCastException when
 * invoked.
 */
package app.analytics2

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

class DispatchingFunction(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val context = first as Context
                val logger = second as FirebaseLogger
                arg1 as LifecycleOwner
                arg2 as Lifecycle.Event
                // Example: ON_START targets STARTED, giving appVisible false and appForeground
                // true; ON_RESUME gives both true; ON_STOP targets CREATED, giving both false.
                val appVisible = arg2.targetState.isAtLeast(Lifecycle.State.RESUMED)
                val appForeground = arg2.targetState.isAtLeast(Lifecycle.State.STARTED)
                Firebase.crashlytics.setCustomKeys(
                    CrashKeys(appVisible, appForeground, context, logger)
                )
                Firebase.crashlytics.log("Application lifecycle: $arg2")
                Unit
            }
            else -> {
                val view = first as HistoryView
                // Does nothing when the view has no scroll callback set.
                view.scrollChanged?.invoke(second as RecyclerView)
                Unit
            }
        }
    }
}
