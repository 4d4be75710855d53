/*
 * Runs a suspend block as a three-state machine. The first resume invokes the block with this as
 * its continuation, a resume after the block suspended returns that result, and any later resume
 * throws.
 */
package coroutines

import continuations.Continuation2
import coroutineimpl.ContinuationImpl2

class LambdaCoroutine(
    completion: Continuation2<Any?>,
    @JvmField val block: (Any?, Continuation2<Any?>) -> Any?,
    @JvmField val receiver: Any?
) : ContinuationImpl2(completion) {
    // 0: not started, 1: block invoked, 2: completed
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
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
