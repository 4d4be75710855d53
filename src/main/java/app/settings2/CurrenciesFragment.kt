/*
 * Shows a searchable currency list. The view model is created lazily from the fragment's own store
 * and factories, so it can only be read once the fragment is attached. Toolbar, back-press and
 * list callbacks are handed to ToggleAction and ListEventHandler objects that act on the view
 * model. Each UiState is rendered while the view is at least started. onRoute answers a
 * CurrencyListRoute by popping the backstack, and that is the route ListEventHandler asks the view
 * model for when the screen closes.
 */
package app.settings2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.currency.ui.UiState
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesAdapter
import app.ixvonia.ui.CurrencyListRoute
import app.ixvonia.ui.HiltBaseFragment
import app.lifecycle.doOnBackPressed
import com.zenrolio.aicalc.feature.converter.databinding.FragmentCurrenciesBinding
import layout.LazyFactory
import navigation.simplestack.SimpleStackNavigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.events.Route
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import viewinsets.doOnApplyWindowInsets
import androidx.core.view.isVisible

class CurrenciesFragment() : HiltBaseFragment(3) {
    private val viewModelLazy: ViewModelLazy<CurrencyListViewModel>
    val binding by fragmentViewBinding(ViewBindingBinder(FragmentCurrenciesBinding::class.java)::bind)
    override val isLightStatusBar: Boolean = true

    override val viewModel: CurrencyListViewModel
        get() = viewModelLazy.value

    init {
        val ownerProducer = { this }
        // NONE skips locking; the owner is read only when viewModelLazy first builds the view
        // model.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        viewModelLazy = ViewModelLazy(
            CurrencyListViewModel::class,
            { owner.value.viewModelStore },
            {
                // If the owner does not supply a default factory, the fragment's own
                // defaultViewModelProviderFactory is used.
                val hasDefaultFactory = owner.value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            },
            {
                val hasDefaultFactory = owner.value as? HasDefaultViewModelProviderFactory
                // Without a default-factory owner, creation gets CreationExtras.Empty.
                hasDefaultFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        )
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
        if (route is CurrencyListRoute) {
            // The cast throws ClassCastException if the injected navigator is not a
            // SimpleStackNavigator.
            val navigator = navigator
            (navigator as SimpleStackNavigator).backstack.goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.onNavigationClick = ToggleAction(this, 0)
        // Back press goes through the same handler as type 0 with no data, so an active search is
        // closed before the screen is.
        doOnBackPressed(this) { ListEventHandler(this, 0).invoke(null) }
        binding.toolbar.onActionClick = ToggleAction(this, 1)
        
        binding.toolbar.onClearSearchClicked = ToggleAction(this, 2)
        binding.toolbar.onCloseSearchClicked = ToggleAction(this, 3)
        // Receives each query string from the toolbar, which the handler stores in the view model.
        binding.toolbar.onSearchQueryChanged = ListEventHandler(this, 1)
        // Receives the clicked CurrencyItem.
        binding.currenciesList.onCurrencyClicked = ListEventHandler(this, 2)
        
        val inAppController = this.inAppController
        // When this is true, the insets listener gives the list no extra bottom bar inset.
        val bottomInsetEnabled = LazyFactory.isInsetIgnored(inAppController)
        doOnApplyWindowInsets(view, InsetsPaddingListener(view, bottomInsetEnabled, this))
        
        val viewLifecycleOwner = viewLifecycleOwner
        // onEach sits before flowWithLifecycle, so rendering stops below STARTED and resumes on
        // restart; launching in the view lifecycle scope cancels it when the view is destroyed.
        val flowWithLifecycle = viewModel.uiState
            .onEach(::renderUiState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        flowWithLifecycle.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderUiState(uiState: UiState) {
        // The cast assumes the list already has a CurrenciesAdapter attached.
        binding.toolbar.mode = uiState.toolbarMode
        (binding.currenciesList.adapter as CurrenciesAdapter).submitList(uiState.currencies)
        // The empty label shows only when a search leaves no currency.
        binding.emptyLabel.isVisible = uiState.currencies.isEmpty() && viewModel.searchQuery.isNotEmpty()
    }
}
