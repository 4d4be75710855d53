/*
 * Pairs an executor with an atomic counter that starts at zero.
 */
package camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

internal class ExecutorHolder(val executor: Executor) {
    val activeCount = AtomicInteger(0)
}
