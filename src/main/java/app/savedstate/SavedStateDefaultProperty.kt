package app.savedstate

import androidx.lifecycle.d1_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SavedStateDefaultProperty(
    private val handle: d1_2,
    private val key: String,
    private val default: Any
) : ReadWriteProperty<Any, Any> {
    /**
     * Falls back to default when the handle holds no value for key; default is never written back.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any =
        handle.b.a(key) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        // Writing stores the value, so later reads return it instead of default.
        handle.b(value, key)
    }
}
