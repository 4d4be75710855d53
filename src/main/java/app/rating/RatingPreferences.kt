package app.rating

import app.analytics.AppLifecycleTracker
import app.core.App
import preferences.PreferenceStorage
import preferences.PreferenceStorageImpl

class RatingPreferences(
    userSettingsPrefix: String? = null,
) : RatingSettings {

    /**
     * A null prefix uses the shared preferences directly. Otherwise keys are scoped by the prefix.
     */
    val storage: PreferenceStorage = if (userSettingsPrefix == null) {
        App.preferences()
    } else {
        PreferenceStorageImpl(App.preferences(), userSettingsPrefix)
    }

    val appSettings: AppLifecycleTracker = App.instance().userSettings

    companion object
}
