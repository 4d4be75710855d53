/*
 * Delegates an Int property to a preferences key that is computed on every access; the property's
 * own name is not used.
 */
package prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int stored under the given key; -1 when nothing is stored.
 */
class IntPreference(
    private val key: () -> String,
    private val preferences: SharedPreferences
) : ReadWriteProperty<Any, Int> {
    /**
     * A stored -1 also reads as -1, so it cannot be told apart from an absent key.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int = preferences.getInt(key(), -1)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(key(), value).apply()
    }
}
