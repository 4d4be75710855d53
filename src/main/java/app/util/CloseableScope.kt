/*
 * Bridges a coroutine scope to Closeable, so an owner that closes its Closeable resources also
 * cancels every coroutine launched in this context.
 */
package app.util

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A coroutine scope that a view model closes with itself: closing cancels its coroutines.
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = coroutineContext.cancel()
}
