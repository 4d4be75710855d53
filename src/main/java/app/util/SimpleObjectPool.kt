/*
 * Fixed-capacity LIFO stack of instances: matches pushes one and returns false when full, and
 * getValue pops the most recent or returns null when empty. Adding an instance already held throws
 * IllegalStateException.
 */
package app.util

open class SimpleObjectPool<T : Any>(maxPoolSize: Int) : Matcher<T> {

    val elements: Array<Any?>

    var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    override fun matches(instance: T): Boolean {
        // Only the occupied slots are checked, by identity
        check((0 until size).none { elements[it] === instance }) { "Already in the pool!" }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    override fun getValue(): T? {
        if (size > 0) {
            size--
            val instance: T = elements[size] as T
            // Clearing the slot drops the pool's reference.
            elements[size] = null
            return instance
        }
        return null
    }
}
