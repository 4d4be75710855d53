package app.toast

import android.app.Activity
import callbacks.ActivityLifecycleAdapter

/**
 * Keeps AppOpenAdManager.currentActivity pointing at the started activity.
 */
class AppOpenActivityTracker : ActivityLifecycleAdapter() {
    override fun onActivityStarted(activity: Activity) {
        // Track the current activity only while no ad is showing.
        if (!AppOpenAdManager.isShowingAd) {
            AppOpenAdManager.currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Cleared only if the stopped activity is still the current one, so a newer activity is
        // not dropped.
        if (AppOpenAdManager.currentActivity == activity) AppOpenAdManager.currentActivity = null
    }
}
