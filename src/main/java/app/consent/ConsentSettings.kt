package app.consent

import app.analytics.LaunchTracker
import app.core.App
import db.PreferenceStore
import storage.LaunchCountStore

class ConsentSettings(
    private val settings: LaunchCountStore = PreferenceStore(),
    userExperienceSettings: LaunchTracker = App.getInstance().userExperienceSettings,
) {
    /**
     * Reads the stored repeat count; it is only ever reported as an event type.
     */
    fun consentRepeatCount(): Int {
        return settings.getInt(1, "consent_repeat_count")
    }
}
