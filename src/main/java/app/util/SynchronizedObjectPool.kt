/*
 * Same pool with both operations under one lock, so concurrent pushes and pops cannot corrupt size
 * or the slots.
 */
package app.util

open class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) : SimpleObjectPool<T>(maxPoolSize) {

    val lock = Any()

    final override fun matches(instance: T): Boolean {
        synchronized(lock) {
            return super.matches(instance)
        }
    }

    final override fun getValue(): T? {
        synchronized(lock) {
            return super.getValue()
        }
    }
}
