/*
 * Delegates Locker calls to a Lock, by default a new ReentrantLock; only lock stays overridable.
 */
package app.locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter(
    private val lock: Lock = ReentrantLock(),
) : Locker {

    override fun lock() = lock.lock()

    final override fun unlock() = lock.unlock()
}
