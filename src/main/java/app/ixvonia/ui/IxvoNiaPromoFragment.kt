/*
 * A screen that pads its root view for the system bars and turns toolbar, back and route events
 * into backstack changes. Back presses reach the view model as a CurrencyListRoute, and onRoute
 * answers that route with goBack. A HistoryRoute replaces the top backstack entry with
 * IxvoNiaScreenKey.
 */
package app.ixvonia.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.zenrolio.aicalc.feature.ixvonia.IxvoNiaScreenKey
import com.zenrolio.aicalc.ixvonia.databinding.FragmentIxvoniaPromoBinding
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import backstack.BackstackController
import app.events.Route
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import layout.LazyFactory
import app.lifecycle.doOnBackPressed
import viewinsets.doOnApplyWindowInsets

class IxvoNiaPromoFragment : HiltBaseFragment(0) {

    /**
     * The binding is bound from the fragment's view through ViewBindingBinder and is only usable
     * while that view exists.
     */
    private val binding by fragmentViewBinding(
        ViewBindingBinder(FragmentIxvoniaPromoBinding::class.java)::bind
    )

    override val viewModel by viewModels<StartupViewModel>()

    override fun onRoute(route: Route) {
        // The base class sees every route first, and this screen acts only on the two route types
        // below.
        super.onRoute(route)
        when (route) {
            is CurrencyListRoute -> (navigator as BackstackController).backstack.goBack()
            is HistoryRoute -> {
                // The current history is copied into a builder, so the backstack is changed in a
                // single setHistory call.
                val backstack = (navigator as BackstackController).backstack
                val builder = History.builderFrom(backstack.getHistory<Any>())
                // Dropping the last entry before adding the key replaces the top screen instead of
                // stacking on it, so history [A, this screen] becomes [A, IxvoNiaScreenKey],
                // applied with a forward transition.
                builder.removeLast()
                builder.add(IxvoNiaScreenKey)
                val history = builder.build()
                backstack.setHistory(history, StateChange.FORWARD)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doOnApplyWindowInsets(view) { _, windowInsets, initialPadding ->
            val insets = windowInsets.getInsets(519)
            // This is the same inset arithmetic as InsetsPaddingHandler kind 0, written inline:
            // initial padding plus system insets, with the bottom inset zeroed when ignored.
            val bottomInset = if (LazyFactory.isInsetIgnored(inAppController)) 0 else insets.bottom
            view.setPadding(view.paddingLeft, initialPadding.top + insets.top, view.paddingRight, initialPadding.bottom + bottomInset)
        }
        // The toolbar's navigation button goes back on the backstack directly, without passing
        // through the view model.
        binding.toolbar.onNavigationClick = { (navigator as BackstackController).backstack.goBack() }
        binding.continueButton.setOnClickListener(AttributionClickListener(this, 0))
        // The system back press goes through the view model as a CurrencyListRoute, the route
        // onRoute turns into goBack.
        doOnBackPressed(this) { viewModel.sendRoute(CurrencyListRoute) }
    }
}
