package app.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.design.widget.bottomnavigation.BottomTab
import com.zenrolio.aicalc.feature.main.databinding.FragmentTabsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.analytics.logEvent
import app.events.Route
import app.home.IxvoNiaNavigator
import app.host.CommandRouteHandler
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import viewinsets.doOnApplyWindowInsets

internal class TabsFragment : InjectableFragment(0) {
    lateinit var navigationController: FragmentNavigator
    override val viewModel: MainViewModel by viewModels()
    val binding by fragmentViewBinding(ViewBindingBinder(FragmentTabsBinding::class.java)::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Created in onAttach so it exists before onViewCreated assigns its listener and rendering
        // uses it.
        navigationController = FragmentNavigator(childFragmentManager, R.id.content_container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root view by system bar insets, leaving the bottom out when the in-app
        // controller says so.
        doOnApplyWindowInsets(view, ContentPaddingListener(this, view))

        navigationController.tabSelectionListener = ClickEventHandler(0, viewModel)

        // Each bottom navigation item runs its own tab action (the tab-click handler whose compiled
        // form is the last branch of input/InputActionHandler.kt).
        binding.bottomNavigation.onItemClick = { tab ->
            when (tab) {
                // Tapping the tab that is already shown toggles the keypad mode instead of
                // reselecting the tab.
                BottomTab.CALCULATE -> {
                    if (viewModel.selectedTab == TabItem.CALCULATOR) {
                        viewModel.toggleKeypadMode()
                    } else {
                        viewModel.selectedTab = TabItem.CALCULATOR
                    }
                }
                // The click event is logged only when the tab actually changes.
                BottomTab.CONVERSION -> {
                    if (viewModel.selectedTab != TabItem.CONVERTER) {
                        viewModel.analytics.logEvent("CurrencyTabClick")
                        viewModel.selectedTab = TabItem.CONVERTER
                    }
                }
                // Logged on every tap, then the camera (or its promo) is asked for.
                BottomTab.SOLVE -> {
                    viewModel.analytics.logEvent("SolverTabClick")
                    viewModel.sendCameraEvent()
                }
            }
        }

        // Collected only while the view is at least STARTED, so fragment transactions don't run on
        // a stopped view.
        viewModel.uiState
            .onEach(CommandRouteHandler(4, this))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderUiState(state: UiState) {
        // The returned fragment is not used; the call only ensures the selected tab's fragment is
        // added.
        navigationController.getTabFragment(state.selectedTab)
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)

        // A CalculatorState route opens photo calc; IxvoNiaPromoRoute opens its promo; other
        // routes only get the base handling.
        if (route is CalculatorState) {
            (navigator as IxvoNiaNavigator).openIxvoNia()
        } else if (route is IxvoNiaPromoRoute) {
            (navigator as IxvoNiaNavigator).openIxvoNiaPromo()
        }
    }
}
