/*
 * Adapts Application.ActivityLifecycleCallbacks to stored function objects. Each callback forwards
 * the activity, and the bundle where one is given, to the matching function and discards the
 * result. The id each function was built with decides what actually runs.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleDispatcher(
    val createdAction: (Any?, Any?) -> Any?,
    val startedAction: ActivityCallbackFunction,
    val resumedAction: ActivityCallbackFunction,
    val pausedAction: ActivityCallbackFunction,
    val stoppedAction: ActivityCallbackFunction,
    val saveStateAction: ContextFoldFunction,
    val destroyedAction: (Any?) -> Any?
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        createdAction(activity, savedInstanceState).run { }

    override fun onActivityDestroyed(activity: Activity) = destroyedAction(activity).run { }

    override fun onActivityPaused(activity: Activity) = pausedAction(activity).run { }

    override fun onActivityResumed(activity: Activity) = resumedAction(activity).run {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        saveStateAction(activity, outState).run { }

    override fun onActivityStarted(activity: Activity) = startedAction(activity).run { }

    override fun onActivityStopped(activity: Activity) = stoppedAction(activity).run { }
}
