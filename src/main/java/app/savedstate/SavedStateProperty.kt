package app.savedstate

import androidx.lifecycle.d1_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SavedStateProperty(
    private val handle: d1_2,
    private val key: String
) : ReadWriteProperty<Any, Any?> {
    /**
     * Returns whatever the handle holds under key, or null when nothing is stored.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? = handle.b.a(key)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Stores the value under the same key used by getValue.
        handle.b(value, key)
    }
}
