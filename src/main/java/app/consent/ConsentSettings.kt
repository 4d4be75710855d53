/*
 * Reads the consent_repeat_count integer from a launch-count store, by default a new
 * PreferenceStore, for use as the events' type parameter.
 */
package app.consent

import app.analytics.LaunchTracker
import app.core.App
import prefs.LaunchCountStore
import prefs.PreferenceStore

class ConsentSettings(
    private val settings: LaunchCountStore = PreferenceStore(),
    userExperienceSettings: LaunchTracker = App.getInstance().appLifecycleTracker,
) {
    fun consentRepeatCount(): Int {
        return settings.getInt(1, "consent_repeat_count")
    }
}
