/*
 * Gives code outside the application class the in-app controller and a way to watch the lifecycle
 * of every activity.
 */
package host

import android.app.Application
import app.inapp.InAppController

/**
 * What the rest of the app needs from the application object.
 */
interface AppHost {
    val inAppController: InAppController

    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks)

    fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks)
}
