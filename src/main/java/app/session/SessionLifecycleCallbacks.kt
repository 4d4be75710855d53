/*
 * Two kinds of activity lifecycle listener share this class, picked by constructor through kind,
 * with host and data typed per kind. Kind 1 counts started activities to mark when the app is in
 * use. It logs a crash event when a new session begins while the previous one was never closed
 * under the same version. Kind 0 acts on the first created activity only: it removes itself, then,
 * when the debug check passes, runs a start-time report once the activity's decor view exists. Any
 * callback not handled by the current kind falls through to the base class.
 */
package app.session

import android.app.Activity
import android.os.Bundle
import app.analytics4.Initialization
import app.debug.menu.DebugMenu
import host.AppHost
import prefs.PreferenceStore
import events.AdEvent
import lifecycle.ActivityCallbacksBase
import services.ServiceLocator
import ui.toast.StartTimeTracker

/**
 * Kind 0 holds an AppHost and a StartTimeTracker; kind 1 holds its own list of started activities
 * and a version string.
 */
class SessionLifecycleCallbacks private constructor(private val kind: Int, private val host: Any, private val data: Any) : ActivityCallbacksBase() {
    constructor(appHost: AppHost, tracker: StartTimeTracker) : this(0, appHost, tracker)

    constructor(version: String) : this(1, ArrayList<Activity>(), version)

    override fun onActivityStarted(activity: Activity) {
        if (this.kind != 1) {
            super.onActivityStarted(activity)
            return
        }
        val version = data as String
        val activeActivities = host as ArrayList<Activity>
        // Only the first start of a session is checked. For example, if A starts, then B starts,
        // then A stops, B is still in the list, so the session goes on without a new check.
        if (activeActivities.isEmpty()) {
            val sessionPrefs = Initialization.preferenceStore
            // A flag still set from before means the last session never reached its closing stop.
            // A different stored version skips the log, so the first run after a version change is
            // not counted as a crash.
            if (sessionPrefs.getBoolean("session_active", false) && version == sessionPrefs.getString("version_code", null)) {
                ServiceLocator.getInstance().logger?.log(AdEvent("CrashDetected"))
            }
            sessionPrefs.putBoolean("session_active", true)
            sessionPrefs.putString("version_code", version)
        }
        activeActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (this.kind != 1) {
            super.onActivityStopped(activity)
            return
        }
        val activeActivities = host as ArrayList<Activity>
        activeActivities.remove(activity)
        // The flag is cleared only when the last started activity stops, and commit writes it
        // synchronously.
        if (activeActivities.isEmpty()) {
            PreferenceStore.sharedPreferences().edit().putBoolean("session_active", false).commit()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (this.kind != 0) {
            super.onActivityCreated(activity, savedInstanceState)
            return
        }
        val appHost = host as AppHost
        // Unregistering first makes this a one-shot for the first created activity, even when the
        // debug check fails.
        appHost.unregisterActivityLifecycleCallbacks(this)
        if (DebugMenu.isEnabled2()) {
            val activityWindow = activity.getWindow()
            val startTimeTracker = data as StartTimeTracker
            val reportStartTimeRunnable = StartTimeRunnable(this, activityWindow, startTimeTracker, 0)
            val existingDecorView = activityWindow.peekDecorView()
            // Runs at once if the decor view exists; otherwise the window callback is wrapped with
            // TutorialScreen, which is given the runnable.
            if (existingDecorView != null) {
                reportStartTimeRunnable.run()
            } else {
                val tutorialScreen = TutorialScreen(activityWindow.getCallback())
                activityWindow.setCallback(tutorialScreen)
                tutorialScreen.attach(reportStartTimeRunnable)
            }
        }
    }
}
