/*
 * Copies the given extras into its own map, so set never changes the source; get casts the stored
 * value to the key's type unchecked.
 */
package app.registry

class MutableCreationExtras(
    initialExtras: Map<UndoableState<*>, Any?>
) : CreationExtras() {

    constructor(initialExtras: CreationExtras = Empty) : this(initialExtras.map)

    init {
        map.putAll(initialExtras)
    }

    operator fun <T> get(key: UndoableState<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun <T : Any> set(key: UndoableState<T>, value: T?) {
        map[key] = value
    }
}
