package util

import android.content.SharedPreferences
import preferences.booleanPreference
import kotlin.properties.ReadWriteProperty

/**
 * Property delegates over SharedPreferences.
 */
object ViewFinder {
    /** A Boolean stored under the given key; false when nothing is stored. */
    fun booleanPreference(preferences: SharedPreferences, key: () -> String): ReadWriteProperty<Any, Boolean> =
        preferences.booleanPreference(key) { false }
}
