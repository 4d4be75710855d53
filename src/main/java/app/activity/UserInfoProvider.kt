/*
 * Wraps a context; the tracker comes from the App singleton.
 */
package app.activity

import android.content.Context
import app.analytics.AppLifecycleTracker
import app.core.App

/**
 * What the app knows about its user: the application context and the launch/version tracker.
 */
class UserInfoProvider(private val context: Context) {
    /**
     * A getter, so App is looked up on every read.
     */
    val tracker: AppLifecycleTracker
        get() = App.getInstance().appLifecycleTracker

    fun getContext(): Context = context
}
