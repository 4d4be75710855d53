/*
 * Declares typed get and put pairs plus contains; PreferenceStore backs them with the default
 * shared preferences.
 */
package prefs

/**
 * Key-value store for the launch and version records. Note the int calls take the value or
 * default before the key.
 */
interface LaunchCountStore {
    fun contains(key: String): Boolean

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

    /**
     * Both the default and the stored string may be null.
     */
    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String?)

    fun getInt(defaultValue: Int, key: String): Int

    fun putInt(value: Int, key: String)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)
}
