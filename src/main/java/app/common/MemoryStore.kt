package app.common

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.CrashKeys
import app.analytics2.FirebaseLogger
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

/**
 * Posted by the Firebase logger (kind 2) to the main thread: from then on every change of the
 * process lifecycle updates the crash keys and is logged to Crashlytics (the body of
 * app/analytics2/DispatchingFunction.kt kind 0, whose merged class is not in the build).
 */
class MemoryStore(
    private val kind: Int,
    private val context: Context,
    private val logger: FirebaseLogger
) : Runnable {
    override fun run() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val appVisible = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
            val appForeground = event.targetState.isAtLeast(Lifecycle.State.STARTED)
            Firebase.crashlytics.setCustomKeys(CrashKeys(appVisible, appForeground, context, logger))
            Firebase.crashlytics.log("Application lifecycle: $event")
        })
    }
}
