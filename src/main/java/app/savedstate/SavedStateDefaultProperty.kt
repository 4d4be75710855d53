package app.savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SavedStateDefaultProperty(
    private val handle: SavedStateHandle,
    private val key: String,
    private val default: Any
) : ReadWriteProperty<Any, Any> {
    /**
     * Falls back to default when the handle holds no value for key; default is never written back.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any =
        handle.get<Any>(key) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        // Writing stores the value, so later reads return it instead of default.
        handle[key] = value
    }
}
