/*
 * Adapts a Scheduler into a SchedulerDispatcher. dispatch hands blocks straight to the scheduler,
 * dispatchYield passes them with tailDispatch set, and executor and close both use that same
 * instance. Default pool sizes and keep-alive come from CarouselPageCallback.
 */
package app.concurrent

import java.util.concurrent.Executor
import jobs.SchedulerDispatcher
import kotlin.coroutines.CoroutineContext

open class SchedulerExecutor(
    corePoolSize: Int = CarouselPageCallback.corePoolSize,
    maxPoolSize: Int = CarouselPageCallback.maxPoolSize,
    idleWorkerKeepAliveNs: Long = CarouselPageCallback.idleWorkerKeepAliveNs,
    schedulerName: String = "CoroutineScheduler"
) : SchedulerDispatcher() {
    /**
     * Each dispatcher creates its own scheduler at construction.
     */
    private val scheduler = Scheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override val executor: Executor
        get() = scheduler

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block, tailDispatch = true)

    final override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)

    override fun close() = scheduler.close()
}
