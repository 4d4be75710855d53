/*
 * Supplies rating storage. With no prefix it uses the shared service storage as is; otherwise it
 * wraps that storage in PreferenceStorageImpl with the prefix. It also exposes the app lifecycle
 * tracker.
 */
package app.rating

import app.analytics.AppLifecycleTracker
import app.core.App
import prefs.LaunchCountStore as PreferenceStorage
import storage.PreferenceStorageImpl

class RatingPreferences(
    userSettingsPrefix: String? = null,
) : RatingSettings {

    val storage: PreferenceStorage = if (userSettingsPrefix == null) {
        App.getServices()
    } else {
        PreferenceStorageImpl(App.getServices(), userSettingsPrefix)
    }

    val appSettings: AppLifecycleTracker = App.getInstance().appLifecycleTracker

    companion object
}
