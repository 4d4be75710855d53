/*
 * Keeps a memory value whose every assignment, even one that repeats the current value, is
 * reported to onMemoryChanged; the initial value is not reported, and nothing happens while the
 * listener is null.
 */
package app.calculator2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class MemoryStore(initialValue: Double? = null) {
    /**
     * memory is separate and unobserved, so writing it neither changes memoryValue nor calls the
     * listener.
     */
    var memory: Double = 0.0

    var onMemoryChanged: ((Double?) -> Unit)? = null

    private val memoryValueDelegate = MemoryValueDelegate(initialValue)
    var memoryValue: Double? by memoryValueDelegate

    // Passes every new memory value on to the change listener.
    private inner class MemoryValueDelegate(
        default: Double?
    ) : ObservableProperty<Double?>(default) {
        override fun afterChange(property: KProperty<*>, oldValue: Double?, newValue: Double?) {
            onMemoryChanged?.invoke(newValue)
        }
    }
}
