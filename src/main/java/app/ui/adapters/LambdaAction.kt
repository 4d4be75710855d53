package app.ui.adapters

import androidx.lifecycle.z_2
import app.currency.ui.CurrencyItem
import app.editor.IxvoNiaViewModel
import app.entity.ExchangeRateEntity
import app.home.HomeViewModel
import app.ixvonia.ui.StartupSuspendLambda
import app.subscription2.StatusBarTint
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesList
import subscription.ui.AppBarPresenter

/**
 * kind chooses the behaviour, and target, argument and p1 change meaning with it. Every branch
 * casts, so a wrong pairing throws.
 */
class LambdaAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val list = target as CurrenciesList
            val item = argument as CurrencyItem
            list.onItemClickListener?.invoke(item)
            Unit
        }
        1 -> {
            val entity = argument as ExchangeRateEntity?
            val connection = p1 as t3.a_2
            // When entity is null nothing is written and the call still returns Unit.
            if (entity != null) {
                // nullif binds an id of 0 as NULL. OR REPLACE overwrites a row whose key collides
                // instead of failing.
                connection.B0("INSERT OR REPLACE INTO `history` (`id`,`expression`,`result`,`timestamp`) VALUES (nullif(?, 0),?,?,?)").use { statement ->
                    statement.c(1, entity.id)
                    statement.H(2, entity.expression)
                    statement.H(3, entity.result)
                    statement.c(4, entity.timestamp)
                    statement.v0()
                }
            }
            Unit
        }
        2 -> {
            (target as mj.d_2).c.removeCallbacks(argument as hf.a0_2)
            Unit
        }
        3 -> {
            val viewModel = target as HomeViewModel
            val parent = argument as z_2
            if (viewModel.shouldLaunch) {
                lj.d0_2.K(lj.d0_2.w(parent), null, StartupSuspendLambda(viewModel, null, 7), 3)
            }
            Unit
        }
        4 -> {
            val binder = target as p3.e_2.b_2
            val function = argument as Function1<u3.g_2, Any?>
            val statement = (p1 as u3.b_2)
                .v(binder.a)
            // Statement parameters start at 1, so slot 0 of the binder arrays is never read. Type
            // codes outside 1–5 leave the parameter unbound.
            for (i in 1..binder.c.lastIndex) {
                when (binder.c[i]) {
                    1 -> statement.c(i, binder.d[i])
                    2 -> statement.x(i, binder.e[i])
                    // A null in f or g under code 3 or 4 throws NullPointerException.
                    3 -> statement.n(i, binder.f[i]!!)
                    4 -> statement.P(i, binder.g[i]!!)
                    5 -> statement.d0(i)
                }
            }
            // This branch returns the callback's result, not Unit.
            function.invoke(statement)
        }
        5 -> {
            val presenter = target as AppBarPresenter
            val selectedStatusColor = argument as StatusBarTint?
            val index = p1 as Int
            // The same value goes to the title colour and to lastHeight, which is skipped when the
            // tint is null.
            presenter.titleColor = index
            selectedStatusColor?.lastHeight = index
            Unit
        }
        6 -> {
            val reporter = target as uj.b_2
            val entry = argument as uj.b_2.a_2
            reporter.b(entry.b)
            Unit
        }
        else -> {
            val parent = target as r0.b_2
            val owner = argument as IxvoNiaViewModel
            parent.c.q.e(owner.torchState)
            val deviceRotation = owner.linearZoomState
            // linearZoomState must be a Number, or the cast throws.
            parent.c.q.a((deviceRotation as Number).toFloat())
            Unit
        }
    }
}
