package input

// import android.animation.ValueAnimator
import android.content.Context
// import anim.ViewHeightUpdater
// import ads.banner.BannerAdView
// import ads.banner.LayoutListener
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ExpressionInputField
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ResultInputField
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import app.settings2.CurrencyListViewModel
import currency.Currency
import app.currency.ui.CurrencyItem
import app.currency.ui.CurrencyNameResolver
import app.editor.IxvoNiaFragment
import app.analytics3.ParamsBuilder
// import expand.AnimatedView
// import expand.AnimationHolder
// import expand.HeightRange
// import fonts.FontLoader
// import app.history.TypeInfo
// import app.billing.GooglePlayInAppStore
// import interpolation.EaseInterpolator
import java.util.concurrent.CancellationException
import keypad.KeypadMode
// import kotlin.jvm.internal.TypeReference
// import kotlin.reflect.KTypeProjection
import app.settings3.DecimalSymbol as DecimalSeparator
// import numberformat.ThousandsSeparator
// import app.invalidation.ConnectionManager
// import persistence.DatabaseConfiguration
// import app.invalidation.DatabaseConfigurator
import app.ixvonia.ui.CurrencyListRoute
import app.ixvonia.ui.IxvoNiaPromoFragment
// import price.PriceStyle
import settings.separators.BackPressSettingsAction
import settings.separators.SeparatorsFragment
import app.ui.settings.BackPressScreenAction
import app.ui.settings.SettingsFragment
import app.calculator.dispatch.SettingsBackAction
import app.calculator.dispatch.SolutionFragment
// import sqlite.Database
import app.calc.state.CurrenciesState
import app.calc.state.PersistentState
// import subscription.ui.AppBarPresenter
// import subscription.ui.SpringTitleAnimator
import widgets.tutorial.PresenterAction
import widgets.tutorial.WidgetsTutorialFragment
import app.tutorial.BackPressHostAction
import app.tutorial.WidgetsFragment

// Shared callback class: [kind] selects which of the callbacks below runs.
class InputEventHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Only the copy and paste menu ids are acted on; any other id is silently ignored.
            0 -> {
                val view = target as ExpressionInputField
                val id = p1 as Int
                if (id == com.calculator.ai.scientific.photo.maths.solver.free.R.string.copy) {
                    view.onCopyClick?.invoke()
                } else if (id ==
                    com.calculator.ai.scientific.photo.maths.solver.free.R.string.paste
                ) {
                    view.onPasteClick?.invoke()
                }
                return Unit
            }
            1 -> {
                val view = target as ResultInputField
                val id = p1 as Int
                // The result field handles copy only; a paste id falls through with no effect.
                if (id == com.calculator.ai.scientific.photo.maths.solver.free.R.string.copy) {
                    view.onCopyClick?.invoke()
                }
                return Unit
            }
            2 -> {
                val fragment = target as IxvoNiaPromoFragment
                fragment.viewModel.sendRoute(CurrencyListRoute)
                return Unit
            }
            3 -> {
                val fragment = target as SolutionFragment
                fragment.onRoute(SettingsBackAction)
                return Unit
            }
            4 -> {
                val state = target as CurrenciesState
                val paramsBuilder = p1 as ParamsBuilder
                val selectedRow = state.selectedRow
                // Maps row ordinal 0 to the bottom currency and 1 to the top, so reordering the
                // row enum swaps the logged currency.
                val index = selectedRow.ordinal
                val element = when (index) {
                    0 -> state.bottomCurrency
                    1 -> state.topCurrency
                    else -> throw NoWhenBranchMatchedException()
                }
                paramsBuilder.addString("Currency", element.code)
                return Unit
            }
            5 -> {
                val current = target as Currency
                val currency = p1 as Currency
                // Intended for filtering: true keeps every currency except the current one, using
                // Currency's equals.
                return currency != current
            }
            6 -> {
                val vm = target as CurrencyListViewModel
                val currency = p1 as Currency
                // Items built here are always unselected and disabled, whatever the view model's
                // current selection is.
                return CurrencyItem(
                    currency = currency,
                    name = (vm.currencyInfoProvider as CurrencyNameResolver).getCurrencyName(
                        currency
                    ),
                    selected = false,
                    isHeadOfGroup = false
                )
            }
            7 -> {
                val item = target as CurrencyItem
                val paramsBuilder = p1 as ParamsBuilder
                paramsBuilder.addString("Currency", item.currency.code)
                return Unit
            }
            // AnimatedView is not in the build yet; kind 8 comes back with it.
            // 8 -> {
            //     val view = target as AnimatedView
            //     val range = p1 as HeightRange
            //     val child = view.contentView
            //     val params = child.layoutParams
            //     // Layout params must already exist, since this runs after the view has been
            //     // attached to a layout; otherwise it throws with the same message as a failed
            //     // non-null cast.
            //     if (params == null) {
            //         throw NullPointerException(
            //             "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
            //         )
            //     }
            //     // Snapping to the start height first makes the animation begin from fromHeight
            //     // even if the previous one stopped midway.
            //     params.height = range.fromHeight
            //     child.setLayoutParams(params)
            //     // One shared animator is used for all views, so starting a new expansion cancels
            //     // any running one first.
            //     AnimationHolder.animator.cancel()
            //     val animator = ValueAnimator.ofInt(
            //         range.fromHeight,
            //         range.toHeight
            //     )
            //     animator.setInterpolator(EaseInterpolator())
            //     // For example, a change from 0 to 300 px runs for 300 ms with easing, not at a
            //     // constant rate.
            //     animator.setDuration(300L)
            //     AnimationHolder.animator = animator
            //     animator.addUpdateListener(
            //         ViewHeightUpdater(
            //             child,
            //             2
            //         )
            //     )
            //     AnimationHolder.animator.start()
            //     return Unit
            // }
            9 -> {
                val fragment = target as SettingsFragment
                fragment.viewModel.onAction(BackPressScreenAction)
                return Unit
            }
            10 -> {
                val fragment = target as SeparatorsFragment
                fragment.viewModel.onAction(BackPressSettingsAction)
                return Unit
            }
            // ThousandsSeparator is not in the build yet; kind 11 comes back with it.
            // 11 -> {
            //     val mode = target as ThousandsSeparator
            //     val paramsBuilder = p1 as ParamsBuilder
            //     paramsBuilder.addString("thousand_separator", FontLoader.analyticsName(mode))
            //     return Unit
            // }
            12 -> {
                val separator = target as DecimalSeparator
                val paramsBuilder = p1 as ParamsBuilder
                // Analytics values depend on ordinal order: 0 logs "comma" and 1 logs "point".
                val name = when (separator.ordinal) {
                    0 -> "comma"
                    1 -> "point"
                    else -> throw NoWhenBranchMatchedException()
                }
                paramsBuilder.addString("decimal_separator", name)
                return Unit
            }
            // TypeInfo is not in the build yet; kind 13 comes back with it.
            // 13 -> {
            //     val typeInfo = target as TypeInfo
            //     val paramsBuilder = p1 as ParamsBuilder
            //     paramsBuilder.addString("type", typeInfo.value)
            //     return Unit
            // }
            // ConnectionManager is not in the build yet; kind 14 comes back with it.
            // 14 -> {
            //     val manager = target as ConnectionManager
            //     val database = p1 as Database
            //     manager.database = database
            //     return Unit
            // }
            // DatabaseConfigurator is not in the build yet; kind 15 comes back with it.
            // 15 -> {
            //     val configurator = target as DatabaseConfigurator
            //     val config = p1 as DatabaseConfiguration
            //     return configurator.configure(config)
            // }
            // TypeReference.a is not in the build yet; kind 16 comes back with it.
            // 16 -> {
            //     val type = target as TypeReference
            //     val projection = p1 as KTypeProjection
            //     return TypeReference.a(type, projection)
            // }
            17 -> {
                val fragment = target as WidgetsFragment
                fragment.viewModel.onAction(BackPressHostAction)
                return Unit
            }
            // LayoutListener (ads.banner) is not in the tree; kind 18 comes back with it.
            // 18 -> {
            //     val view = target as BannerAdView
            //     // A non-null inner ad view means the ad has already been created, so the load is
            //     // skipped to avoid loading it twice.
            //     if (view.bannerAdView != null) {
            //         return Unit
            //     }
            //     val width = view.getMeasuredWidth()
            //     if (width == 0) {
            //         // Not laid out yet: load once the first layout pass is done.
            //         val observer = view.getViewTreeObserver()
            //         observer.addOnGlobalLayoutListener(LayoutListener(view, view))
            //         return Unit
            //     }
            //     view.loadBannerAd()
            //     return Unit
            // }
            19 -> {
                val ctx = target as Context
                CalculatorAppWidget.Companion.sendWidgetUpdate(ctx)
                ConverterAppWidget.Companion.sendUpdateBroadcast(
                    ctx
                )
                return Unit
            }
            20 -> {
                val screen = target as EmpowerRatingScreen
                val error = p1 as Throwable?
                if (error is CancellationException) {
                    for (view in screen.getStarViews()) {
                        view.reset()
                    }
                }
                return Unit
            }
            // GooglePlayInAppStore.connect's process-lifecycle hook is this kind, written there as a lambda.
            // 21 -> {
            //     val store = target as GooglePlayInAppStore
            //     store.startJob()
            //     return Unit
            // }
            // Database is not in the build yet; kind 22 comes back with it.
            // 22 -> {
            //     val queries = target as Array<Any?>
            //     val database = p1 as Database
            //     // All queries are passed together in one execute call on the database given.
            //     database.execute(queries)
            //     return Unit
            // }
            // AppBarPresenter has no verticalOffset (the scroll styling it fed is not in the tree); kind 23 stays out.
            // 23 -> {
            //     val presenter = target as AppBarPresenter
            //     val offset = p1 as Int
            //     presenter.verticalOffset = offset
            //     return Unit
            // }
            24 -> {
                val list = target as ArrayList<String>
                val entry = p1 as String
                list.add(entry)
                return Unit
            }
            25 -> {
                val fragment = target as WidgetsTutorialFragment
                fragment.viewModel.onAction(
                    PresenterAction
                )
                return Unit
            }
            // SpringTitleAnimator is not in the build yet; kind 26 comes back with it.
            // 26 -> {
            //     val animator = target as SpringTitleAnimator
            //     val offset = p1 as Float?
            //     animator.offset = offset
            //     return Unit
            // }
            27 -> {
                val state = target as PersistentState
                val paramsBuilder = p1 as ParamsBuilder
                val mode = state.keypadMode
                // The "type" flag is true only for BASIC mode; every other keypad mode logs false.
                paramsBuilder.addBoolean(
                    "type",
                    mode == KeypadMode.BASIC
                )
                return Unit
            }
            // PriceStyle is not in the build yet; kind 28 comes back with it.
            // 28 -> {
            //     val priceStyle = target as PriceStyle
            //     val fontSize = p1 as Float?
            //     priceStyle.fontSize = fontSize
            //     return Unit
            // }
            else -> {
                val fragment = target as IxvoNiaFragment
                fragment.viewModel.onCloseClick()
                return Unit
            }
        }
    }
}
