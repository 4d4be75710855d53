// SafeCollector and ScopeCoroutine are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.data.SettingsRepository
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import com.zenrolio.aicalc.CalcApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Dispatches on id: 0 sets up keep-screen-on for a new activity, and any other id checks one
 * context element of an emission against a SafeCollector's collectContext. arg is cast per branch,
 * so each id must come with the matching arg type or a ClassCastException follows.
 */
@Suppress("UNCHECKED_CAST")
class CallbackFunction(val arg: Any?, val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                // The casts fix the roles: arg is the CalcApplication, p1 the Activity and p2 a
                // possibly null Bundle.
                val application = arg as CalcApplication
                val activity = p1 as Activity
                val savedInstanceState = p2 as Bundle?
                val componentActivity = activity as? ComponentActivity
                // Only a ComponentActivity gets the keep-screen-on sync. The collection is
                // bound to its lifecycleScope, so it ends when that scope is cancelled.
                if (componentActivity != null) {
                    (application.preferences as SettingsRepository).settingsFlow()
                        .onEach { settings ->
                            if (settings.keepScreenAwake) {
                                // Each emission sets or clears the flag, so the window follows the
                                // latest setting and not only the value seen at creation.
                                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            } else {
                                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                        .launchIn(componentActivity.lifecycleScope)
                }
                return Unit
            }
            else -> {
                // arg is the collector, p1 the running count and p2 one element of the emitting
                // context, which is looked up by its key in the collector's collectContext.
                val thiz = arg as SafeCollector<*>
                var index = p1 as Int
                val element = p2 as CoroutineContext.Element
                val elementKey = element.key
                val thisElement = thiz.collectContext[elementKey]
                return when {
                    elementKey === Job -> {
                        // Check if the original flow context is leaking
                        val originalChain = thisElement as Job?
                        element as Job
                        var job: Job? = element
                        // Walks up through ScopeCoroutine parents, stopping at the collector's Job
                        // or at the first Job that is not a ScopeCoroutine. Example: a
                        // ScopeCoroutine whose parent is the collector's Job ends on that Job and
                        // passes; a plain Job from another coroutine stops at once and fails the
                        // check below.
                        while (job != null) {
                            if (job === originalChain || job !is ScopeCoroutine<*>) {
                                break
                            }
                            job = job.parent
                        }
                        if (job !== originalChain) {
                            error(
                                "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $job, expected child of $originalChain.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                            )
                        }

                        // The Job counts toward the result only when collectContext has a Job of
                        // its own.
                        if (originalChain != null) index + 1 else index
                    }
                    element !== thisElement -> Int.MIN_VALUE // Different elements in the context
                    else -> index + 1
                }
            }
        }
    }
}
