package app.ui.adapters

import androidx.camera.core.Camera
// import androidx.lifecycle.z_2
import androidx.sqlite.SQLiteConnection
import app.currency.ui.CurrencyItem
import app.editor.IxvoNiaViewModel
import history.ExchangeRateEntity
// import app.home.HomeViewModel
// import app.ixvonia.ui.StartupSuspendLambda
// import app.subscription2.StatusBarTint
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesList
// import subscription.ui.AppBarPresenter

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
            list.onCurrencyClicked?.invoke(item)
            Unit
        }
        1 -> {
            val entity = argument as ExchangeRateEntity?
            val connection = p1 as SQLiteConnection
            // When entity is null nothing is written and the call still returns Unit.
            if (entity != null) {
                // nullif binds an id of 0 as NULL. OR REPLACE overwrites a row whose key collides
                // instead of failing.
                connection.prepare("INSERT OR REPLACE INTO `history` (`id`,`expression`,`result`,`timestamp`) VALUES (nullif(?, 0),?,?,?)").use { statement ->
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.expression)
                    statement.bindText(3, entity.result)
                    statement.bindLong(4, entity.timestamp)
                    statement.step()
                }
            }
            Unit
        }
        // HandlerContext keeps its handler private in kotlinx.coroutines; kind 2 (its cancel-delay lambda) cannot be written here.
        // 2 -> {
        //     (target as mj.d_2).c.removeCallbacks(argument as hf.a0_2)
        //     Unit
        // }
        // StartupSuspendLambda is not in the build yet; kind 3 comes back with it.
        // 3 -> {
        //     val viewModel = target as HomeViewModel
        //     val parent = argument as z_2
        //     if (viewModel.shouldLaunch) {
        //         lj.d0_2.K(lj.d0_2.w(parent), null, StartupSuspendLambda(viewModel, null, 7), 3)
        //     }
        //     Unit
        // }
        // AutoClosingSupportSQLiteStatement is private to androidx.room; kind 4 (its executeWithRefCount body) cannot be written here.
        // 4 -> {
        //     val binder = target as p3.e_2.b_2
        //     val function = argument as Function1<u3.g_2, Any?>
        //     val statement = (p1 as u3.b_2)
        //         .v(binder.a)
        //     // Statement parameters start at 1, so slot 0 of the binder arrays is never read. Type
        //     // codes outside 1–5 leave the parameter unbound.
        //     for (i in 1..binder.c.lastIndex) {
        //         when (binder.c[i]) {
        //             1 -> statement.c(i, binder.d[i])
        //             2 -> statement.x(i, binder.e[i])
        //             // A null in f or g under code 3 or 4 throws NullPointerException.
        //             3 -> statement.n(i, binder.f[i]!!)
        //             4 -> statement.P(i, binder.g[i]!!)
        //             5 -> statement.d0(i)
        //         }
        //     }
        //     // This branch returns the callback's result, not Unit.
        //     function.invoke(statement)
        // }
        // StatusBarTint is not in the tree; kind 5 comes back with it.
        // 5 -> {
        //     val presenter = target as AppBarPresenter
        //     val selectedStatusColor = argument as StatusBarTint?
        //     val index = p1 as Int
        //     // The same value goes to the title colour and to lastHeight, which is skipped when the
        //     // tint is null.
        //     presenter.titleColor = index
        //     selectedStatusColor?.lastHeight = index
        //     Unit
        // }
        // uj.b_2 is a library class not yet identified; kind 6 comes back when it is.
        // 6 -> {
        //     val reporter = target as uj.b_2
        //     val entry = argument as uj.b_2.a_2
        //     reporter.b(entry.b)
        //     Unit
        // }
        else -> {
            val parent = target as Camera
            val owner = argument as IxvoNiaViewModel
            parent.cameraControl.enableTorch(owner.isTorchOn)
            // linearZoomValue, the saved zoom, is private to IxvoNiaViewModel; the zoom last observed in state stands in.
            val deviceRotation = owner.state.value.zoomRatio
            parent.cameraControl.setLinearZoom((deviceRotation as Number).toFloat())
            Unit
        }
    }
}
