/*
 * Implements the service locator and the preference provider for Android, and caches the
 * debuggable flag once initialize runs.
 */
package platform

import android.content.pm.ApplicationInfo
import app.core.App
import services.ServiceLocator

/**
 * The Android platform's services; knows whether the app is a debuggable build.
 */
class AndroidPlatformSpecific : ServiceLocator(), PreferenceProvider {
    /**
     * Stays false, and isDebug therefore reports false, until initialize is called.
     */
    private var debuggable = false

    fun initialize() {
        // Masks the FLAG_DEBUGGABLE bit from the application info; the !! throws when no App
        // instance exists yet.
        debuggable = (App.getInstance()!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    override fun isDebug(): Boolean = debuggable

    /** The app has no opt-out setting. */
    override fun isOptedOut(): Boolean = false

    /** The banner's status overlay is a debug aid: debuggable builds only. */
    override fun shouldShowInHouse(): Boolean = isDebug()
}
