/*
 * Implements LaunchCountStore on the default shared preferences. It also adds removal, string-set
 * reads and a purchase-history record, and exposes the preferences for other code.
 */
package prefs

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.core.App

/**
 * The app's default shared preferences.
 */
class PreferenceStore : LaunchCountStore {
    /**
     * The preferences are resolved once, at construction, so App.getInstance must be non-null by
     * then or the !! throws.
     */
    private val preferences: SharedPreferences = sharedPreferences()

    override fun contains(key: String) = preferences.contains(key)

    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    /**
     * Every put and remove here uses apply: the change is visible in memory at once and written to
     * disk in the background.
     */
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * Puts the parameters back into SharedPreferences order, with the key first and then the
     * default.
     */
    override fun getInt(defaultValue: Int, key: String) = preferences.getInt(key, defaultValue)

    override fun putInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * The returned set must not be changed in place; copy it before editing.
     */
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? = preferences.getStringSet(key, defaultValue)

    /**
     * Replaces the whole stored set under one fixed key, so earlier SKUs that are missing from
     * skus are dropped.
     */
    fun saveInAppPurchaseHistory(skus: Set<String>) =
        preferences.edit().putStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", skus).apply()

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        @JvmStatic
        fun sharedPreferences(): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(App.getInstance()!!)
    }
}
