package app.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.databinding.FragmentTabsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.events.Route
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import viewinsets.doOnApplyWindowInsets

internal class TabsFragment : InjectableFragment(0) {
    private lateinit var navigationController: FragmentNavigator
    override val viewModel: MainViewModel by viewModels()
    private val binding by fragmentViewBinding(ViewBindingBinder(FragmentTabsBinding::class.java)::bind)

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

        navigationController.tabSelectionListener = viewModel::onTabSelected

        // Every bottom navigation item click is routed to onCalculatorClicked regardless of which
        // item was pressed.
        binding.bottomNavigation.setOnItemClick { viewModel.onCalculatorClicked() }

        // Collected only while the view is at least STARTED, so fragment transactions don't run on
        // a stopped view.
        viewModel.uiState
            .onEach(::renderUiState)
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
            navigator.openIxvoNia()
        } else if (route is IxvoNiaPromoRoute) {
            navigator.openIxvoNiaPromo()
        }
    }
}
