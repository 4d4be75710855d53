/*
 * Routes single-argument callbacks to fixed actions: each instance holds a target object and a
 * kind number, and invoke casts the target and the argument to the types that kind needs. Kinds 0
 * and 1 ask an input field to show its menu. Kinds 4 and 6 clear a stored reference, and kind 5
 * starts purchase-status observation. Every kind above 6 handles a bottom-tab click on the tabs
 * fragment.
 */
package input

import analytics.Analytics
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import banner.BannerController
import billing.PurchaseStatusManager
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ExpressionInputField
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ResultInputField
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerShowLogic
import coroutines.CoroutineBuilders
import app.billing.GooglePlayInAppStore
import app.main.ScreenOpenHandler
import app.main.TabItem
import app.main.TabsFragment
import purchase.PurchaseListener
import tabs.BottomTab
import viewbinding.FragmentViewBindingProperty

// Shared callback class: [kind] selects which of the callbacks below runs.
class InputActionHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {
    /**
     * Kinds 2 and 3 return a computed value, and all other kinds return Unit; a target or argument
     * of the wrong type for the kind throws a ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val view = target as ExpressionInputField
                // If no menu callback is set, the safe call does nothing and the click is dropped.
                view.onMenuShowRequest?.invoke()
                return Unit
            }
            1 -> {
                val view = target as ResultInputField
                view.onMenuShowRequest?.invoke()
                return Unit
            }
            // Kind 2 returns the Boolean from isDifferentPackage, comparing the target string with
            // the banner app passed as the argument.
            2 -> return LanviTecBannerShowLogic.isDifferentPackage(
                target as String,
                p1 as LanviTecBannerApp
            )
            // Kind 3 ignores the argument and returns whatever the wrapped zero-argument function
            // returns.
            3 -> return (target as Function0<Any>).invoke()
            4 -> {
                val store = target as GooglePlayInAppStore
                store.loadJob = null
                return Unit
            }
            5 -> {
                val view = target as BannerController
                PurchaseStatusManager.Companion.getInstance()
                    .observe(p1 as LifecycleOwner, PurchaseListener(view, 1))
                return Unit
            }
            6 -> {
                val property = target as FragmentViewBindingProperty<*>
                property.binding = null
                return Unit
            }
            else -> {
                val fragment = target as TabsFragment
                val tab = p1 as BottomTab
                val index = tab.ordinal
                // The tab's ordinal picks the action; for example, ordinal 1 selects the
                // converter, and any ordinal above 2 throws.
                when (index) {
                    0 -> {
                        val vm = fragment.getViewModel()
                        // A tap on the calculator tab while it is already current launches a
                        // screen handler in the view model scope instead of reselecting the tab.
                        if (vm.getCurrentTab() == TabItem.CALCULATOR) {
                            CoroutineBuilders.launch(
                                vm.viewModelScope,
                                null,
                                ScreenOpenHandler(vm, null, 0),
                                3
                            )
                        } else {
                            vm.setSelectedTab(TabItem.CALCULATOR)
                        }
                        return Unit
                    }
                    1 -> {
                        val vm = fragment.getViewModel()
                        // The click is only logged and applied when the converter is not already
                        // current, so repeated taps send no duplicate events.
                        if (vm.getCurrentTab() != TabItem.CONVERTER) {
                            Analytics.logEvent(vm.analytics, "CurrencyTabClick")
                            vm.setSelectedTab(TabItem.CONVERTER)
                        }
                        return Unit
                    }
                    2 -> {
                        val vm = fragment.getViewModel()
                        // The solver tab has no current-tab check, so each tap logs the event and
                        // launches a screen handler without changing the selected tab.
                        Analytics.logEvent(vm.analytics, "SolverTabClick")
                        CoroutineBuilders.launch(
                            vm.viewModelScope,
                            null,
                            ScreenOpenHandler(vm, null, 1),
                            3
                        )
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
