package app.locking

class NoOpLock : Locker {

    // Always throws the given exception; the return type only lets callers write `throw rethrow(e)`.
    fun rethrow(e: Throwable): RuntimeException {
        throw e
    }

    /**
     * Never blocks, so it gives no mutual exclusion.
     */
    override fun lock() {}

    override fun unlock() {}

    companion object {
        /**
         * Two separate instances that are not identical to each other.
         */
        val NO_OP = NoOpLock()
        val NO_OP_ALT = NoOpLock()
    }
}
