/*
 * Same three-state machine as LambdaCoroutine, but it carries a coroutine context so it can be
 * intercepted. The first resume runs the block, a resume after suspension returns the result, and
 * any further resume throws.
 */
package coroutines

import continuations.Continuation2
import coroutineimpl.InterceptableContinuation
import kotlin.coroutines.CoroutineContext

class LambdaCoroutineWithContext(
    completion: Continuation2<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Continuation2<Any?>) -> Any?,
    @JvmField val receiver: Any?
) : InterceptableContinuation(completion, context) {
    // 0: not started, 1: block invoked, 2: completed
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed first resume rethrows here, before the block ever runs.
                result.getOrThrow()
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
