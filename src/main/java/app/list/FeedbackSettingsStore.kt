package app.list

import androidx.preference.PreferenceManager
import app.core.App
import preferences.PreferenceDelegates

class FeedbackSettingsStore : FeedbackSettings {

    /**
     * Kept in default shared preferences; reads false until written.
     */
    private val store = PreferenceDelegates.booleanPreference(
        PreferenceManager.getDefaultSharedPreferences(App.getInstance())) { false }

    override var issueWasSelected: Boolean by store
}
