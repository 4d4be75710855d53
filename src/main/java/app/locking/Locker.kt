/*
 * Two no-result calls; the interface sets no reentrancy or ordering rules.
 */
package app.locking

/**
 * A lock that can be taken and released.
 */
interface Locker {
    fun lock()

    fun unlock()
}
