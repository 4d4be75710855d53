package app.savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SavedStateDefaultProperty<T : Any>(
    private val handle: SavedStateHandle,
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any, T> {
    /**
     * Falls back to default when the handle holds no value for key; default is never written back.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        handle.get<T>(key) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Writing stores the value, so later reads return it instead of default.
        handle[key] = value
    }
}

/**
 * A property kept in this handle under [key], reading [default] while the handle holds none.
 */
internal fun <T : Any> SavedStateHandle.savedStateDefault(key: String, default: T) = SavedStateDefaultProperty(this, key, default)
