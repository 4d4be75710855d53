/*
 * Runs one of several unrelated suspend tasks, picked by selector, and casts the untyped value,
 * lambda and view fields to the types that branch needs. If the arguments don't match the
 * selector, run throws a ClassCastException. Branches 1 to 4 return Unit, branch 0 returns what
 * its lambda returns, and the last branch returns a Result.
 */
package app.data

import android.graphics.Bitmap
import android.view.View
import k3.l_2 as unusedGuard
import app.invalidation.v_2
import app.invalidation.x_2
import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext
import oj.l_2
import subscription.ui.PricesPresenter
import app.equation.ui.EquationViewModel

// The selector picks which suspend block this job runs.
class SuspendJob(
    private val selector: Int,
    private val value: Any?,
    private val suspendLambda: Any?,
    private val view: View? = null
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope2: Any?): Any? = when (selector) {
        // The repository is used only for its IO dispatcher, and scope2 is passed as the lambda's
        // argument.
        0 -> withContext((value as DataStoreRepository).dispatchers.io) {
            (suspendLambda as suspend (ReviewAdapterFactory) -> Any?)(scope2 as ReviewAdapterFactory)
        }

        1 -> {
            // Making a set drops duplicate table names before they are emitted and matched.
            val tables = (value as Array<String>).toSet()
            (suspendLambda as x_2).h.emit(tables)
            val tracker = suspendLambda.b
            // Observers are copied while g is held, so the loop below runs without the lock.
            val observers = tracker.g.withLock { tracker.f.values.toList() }
            // Notify every observer that is not a v_2 about the tables it watches.
            for (wrapper in observers) {
                if (wrapper.a !is v_2) {
                    val tableNames = wrapper.c
                    // With exactly one watched name the stored set d is reused; with several,
                    // names are collected by case-insensitive match, so tables {USERS} against
                    // [users, posts] gives {users}.
                    val invalidated: Set<String> = when (tableNames.size) {
                        0 -> emptySet()
                        1 -> if (tables.any { it.equals(tableNames[0], ignoreCase = true) }) wrapper.d else emptySet()
                        else -> buildSet {
                            for (table in tables) {
                                for (name in tableNames) {
                                    if (name.equals(table, ignoreCase = true)) {
                                        add(name)
                                        // Stops at the first match, so each changed table adds at
                                        // most one name.
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (invalidated.isNotEmpty()) {
                        wrapper.a.a(invalidated)
                    }
                }
            }
            Unit
        }

        // runCatching catches any Throwable from the lambda, cancellation included, and completes
        // the deferred with it instead of rethrowing.
        2 -> {
            (value as CompletableDeferred<Any?>).completeWith(
                runCatching { (suspendLambda as suspend (CoroutineScope) -> Any?)(scope2 as CoroutineScope) }
            )
            Unit
        }

        3 -> {
            (value as suspend (CoroutineScope, l_2<*>) -> Unit)(scope2 as CoroutineScope, suspendLambda as l_2<*>)
            Unit
        }

        4 -> {
            PricesPresenter.animateSequence(
                cards = value as List<*>,
                pricesPresenter = suspendLambda as PricesPresenter,
                closeButton = view as View,
                factoryLogo = view
            )
            Unit
        }

        else -> {
            val viewModel = value as EquationViewModel
            // Missing "svg" data yields a failed Result, though prireRenResponse is already stored.
            runCatching {
                val prireRenResponse = viewModel.recognize(suspendLambda as Bitmap)
                viewModel.prireRenResponse = prireRenResponse
                // On success the Result holds the svg data.
                requireNotNull(prireRenResponse?.dataFor("svg"))
            }
        }
    }
}
