/*
 * Delegates a Boolean property to SharedPreferences and picks the key on each access, from the key
 * lambda or else from the property name.
 */
package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean stored under key, or without one under the property's name in snake case
 * (wasSubCanceled: was_sub_canceled).
 */
fun SharedPreferences.booleanPreference(key: (() -> String)? = null, defaultValue: () -> Boolean): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            getBoolean(key?.invoke() ?: preferenceKey(property), defaultValue())

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            // apply makes the new value visible to the next get at once and writes it to disk in
            // the background.
            edit().putBoolean(key?.invoke() ?: preferenceKey(property), value).apply()
        }
    }

/**
 * An underscore goes in only between a lowercase letter and a capital: isPro gives is_pro, but
 * URLValue gives urlvalue.
 */
internal fun preferenceKey(property: KProperty<*>): String =
    property.name.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
