/*
 * A Runnable that subscribes to the process lifecycle when it runs; running it on the main thread
 * meets the lifecycle's requirement that observers are added there.
 */
package app.common

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.DispatchingFunction
import app.analytics2.FirebaseLogger

/**
 * Posted by the Firebase logger (kind 2) to the main thread: from then on every change of the
 * process lifecycle updates the crash keys and is logged to Crashlytics (DispatchingFunction kind 0).
 */
class MemoryStore(
    private val kind: Int,
    private val context: Context,
    private val logger: FirebaseLogger
) : Runnable {
    override fun run() {
        // Built once per run, so every lifecycle event goes through the same DispatchingFunction,
        // along with its owner.
        val onChange = DispatchingFunction(0, context, logger)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { owner, event -> onChange(owner, event) })
    }
}
