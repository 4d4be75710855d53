/*
 * Continuation that returns the resumed value or rethrows its failure.
 */
package coroutines

import continuations.Continuation2
import coroutineimpl.ContinuationImpl2

class ResultContinuation(
    completion: Continuation2<Any?>
) : ContinuationImpl2(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
