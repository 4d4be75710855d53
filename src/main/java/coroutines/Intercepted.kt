/*
 * Starts a two-argument suspend block without interception. A block that can create itself does
 * so; any other block is wrapped in a lambda coroutine that carries the completion's context
 * unless that context is EmptyCoroutineContext.
 */
package coroutines

import continuations.Continuation2
import coroutineimpl.CreatableFunction
import coroutineimpl.InterceptableContinuation
import kotlin.coroutines.EmptyCoroutineContext

fun createCoroutineUnintercepted(
    block: (Any?, Continuation2<Any?>) -> Any?,
    receiver: Continuation2<*>?,
    completion: Continuation2<Any?>
): Continuation2<*> {
    if (block is CreatableFunction) {
        return block.create(receiver, completion)
    }
    val context = completion.context
    return if (context === EmptyCoroutineContext) {
        LambdaCoroutine(completion, block, receiver)
    } else {
        LambdaCoroutineWithContext(completion, context, block, receiver)
    }
}

/**
 * Falls back to the receiver itself when it is not interceptable or yields null.
 */
fun Continuation2<Any?>.intercepted(): Continuation2<Any?> =
    (this as? InterceptableContinuation)?.intercepted() ?: this
