/*
 * Wraps another LaunchCountStore and puts the prefix and an underscore in front of every key
 * before delegating, so several users of one store keep separate keys. Example: prefix "rate" with
 * key "count" reads and writes "rate_count".
 */
package storage

import prefs.LaunchCountStore

/**
 * A part of the app's preferences whose keys all start with the prefix.
 */
class PreferenceStorageImpl(val store: LaunchCountStore, val prefix: String) : LaunchCountStore {
    private fun key(key: String) = "${prefix}_$key"

    override fun contains(key: String) = store.contains(key(key))

    override fun getLong(key: String, defaultValue: Long) = store.getLong(key(key), defaultValue)

    override fun putLong(key: String, value: Long) = store.putLong(key(key), value)

    override fun getString(key: String, defaultValue: String?) = store.getString(key(key), defaultValue)

    override fun putString(key: String, value: String?) = store.putString(key(key), value)

    /**
     * getInt and putInt take the value first and the key second, following LaunchCountStore's own
     * order, unlike the other accessors.
     */
    override fun getInt(defaultValue: Int, key: String) = store.getInt(defaultValue, key(key))

    override fun putInt(value: Int, key: String) = store.putInt(value, key(key))

    override fun getBoolean(key: String, defaultValue: Boolean) = store.getBoolean(key(key), defaultValue)

    override fun putBoolean(key: String, value: Boolean) = store.putBoolean(key(key), value)
}
