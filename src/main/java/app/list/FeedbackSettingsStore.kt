/*
 * Persists the issueWasSelected flag in the default shared preferences, where it reads false until
 * set.
 */
package app.list

import androidx.preference.PreferenceManager
import app.core.App
import preferences.booleanPreference

class FeedbackSettingsStore : FeedbackSettings {

    private val store = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).booleanPreference { false }

    override var issueWasSelected: Boolean by store
}
