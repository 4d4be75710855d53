package util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over SharedPreferences.
 */
object ViewFinder {
    /** A Boolean stored under the given key; false when nothing is stored. */
    fun booleanPreference(preferences: SharedPreferences, key: () -> String): ReadWriteProperty<Any, Boolean> =
        object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = preferences.getBoolean(key(), false)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
                preferences.edit().putBoolean(key(), value).apply()
            }
        }
}
