/*
 * Continuation with its own coroutine context that returns the resumed value or rethrows its
 * failure.
 */
package coroutines

import continuations.Continuation2
import coroutineimpl.InterceptableContinuation
import kotlin.coroutines.CoroutineContext

class ContextContinuation(
    completion: Continuation2<Any?>,
    context: CoroutineContext
) : InterceptableContinuation(completion, context) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
