// CombinedContext and ThreadState are internal to their libraries
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityHolder
import app.di.ApplicationComponent
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState

/**
 * Chooses by id one of several two-argument functions, mostly steps for folding over a
 * CoroutineContext, where p1 is the running accumulator and p2 the next element.
 */
class ContextFoldFunction(val id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> { p1 as Activity; p2 as Bundle; Unit }
        1 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first means a later element with the same key replaces
            // the earlier one instead of both being kept.
            val removed = acc.minusKey(element.key)
            // Keeps the continuation interceptor as the last element of the combined context
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        2 -> p1 as Boolean
        3 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
        4 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
        5 -> p1 == p2
        6 -> (p1 as Int) + 1
        7 -> {
            val element = p2 as CoroutineContext.Element
            // Counts thread context elements, or yields the single element
            if (element is ThreadContextElement<*>) {
                // Starting from 0, the first thread element is returned itself. At the second, p1
                // is not an Int, so count is 1 and 2 is returned; a third gives 3.
                val count = p1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                p1
            }
        }
        8 -> {
            val found = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element
            // Keeps the first ThreadContextElement found; later elements are ignored once one is
            // held.
            found ?: element as? ThreadContextElement<*>
        }
        9 -> {
            val state = p1 as ThreadState
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // Each thread element updates the thread context, and the value it returns is
                // appended to state together with the element.
                state.append(element, element.updateThreadContext(state.context))
            }
            state
        }
        else -> {
            val activity = p1 as Activity
            if (activity is FragmentActivity && activity is GeneratedComponentManager<*>) {
                val holder = (EntryPointAccessors.fromApplication(activity, ActivityHolder.Marker::class.java) as ApplicationComponent)
                    .activityHolderProvider.get() as ActivityHolder
                // Stores the activity for later lookup; ActivityCallbackFunction's default branch
                // clears it again.
                holder.activity = activity
            }
            Unit
        }
    }
}
