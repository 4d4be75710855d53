/*
 * Shows the currency converter screen: wires the keypad, toolbar and both currency rows to
 * ConverterViewModel and redraws from its uiState flow. Routes the view model sends come back
 * through onRoute, where a CurrenciesRoute pushes the currency list for the chosen row onto the
 * backstack. On each resume a rate refresh is asked for when no request is in progress and the
 * last update looks stale. Pull-to-refresh asks for a manual refresh, and the spinner mirrors
 * whether requestState is Loading.
 */
package app.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.calculator.RequestState
import app.calculator.RequestState.Idle as RatesIdle
import app.events.Route
import navigation.simplestack.SimpleStackNavigator
import app.ixvonia.ui.HiltBaseFragment
import ui.viewbinding2.ViewBindingBinder as FragmentViewBindingDelegate
import ui.viewbinding.fragmentViewBinding
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.converter.databinding.FragmentConverterBinding
import com.zenrolio.aicalc.feature.converter.list.CurrenciesScreenKey
// Waits on SettingsScreenKey (settings screen, still out of the build).
// import com.zenrolio.aicalc.feature.settings.SettingsScreenKey
import currencyconverter.UiState
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConverterFragment : HiltBaseFragment(2) {

    override val viewModel: ConverterViewModel by viewModels()

    /**
     * Used only from onViewCreated and renderUiState, which runs while the view lifecycle is at
     * least STARTED.
     */
    private val binding by fragmentViewBinding(FragmentViewBindingDelegate(FragmentConverterBinding::class.java)::bind)

    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is SettingsRoute -> {
                // Waits on SettingsScreenKey (settings screen, still out of the build).
                // (navigator as SimpleStackNavigator).backstack.goTo(SettingsScreenKey)
            }

            is CurrenciesRoute -> {
                (navigator as SimpleStackNavigator).backstack.goTo(CurrenciesScreenKey(route.selectedRow))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val calculatorViewModel = viewModel
        val converter = calculatorViewModel.converterController
        // A one-off snapshot of the current state; only Idle lets an automatic refresh start, and
        // any other state skips the staleness check.
        val uiState = calculatorViewModel.uiState.value.requestState
        // Refresh automatically when the rates are stale
        if (uiState == RatesIdle) {
            val now = LocalDateTime.now()
            val rateUpdatePeriod = Duration.between(converter.lastUpdate, now)
            // Stale means over one minute old, or from another clock minute: last update 10:05:50
            // and now 10:06:10 is only 20 seconds apart, but minutes 5 and 6 differ, so it
            // refreshes; 10:05 and 11:05 share a minute, but the hour gap triggers it.
            if (rateUpdatePeriod > Duration.ofMinutes(1) || now.minute != converter.lastUpdate.minute) {
                // The string is only logged as the refresh source, next to "manual" from
                // pull-to-refresh.
                calculatorViewModel.refreshRates("automatic")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            refreshLayout.run {
                setProgressBackgroundColorSchemeResource(R.color.surface_container)
                setColorSchemeColors(Color.WHITE)
                setOnRefreshListener {
                    viewModel.refreshRates("manual")
                }
            }
            toolbar.onNavigationClick = viewModel::onSettingsClicked
            keypadLayout.onKeyClick = viewModel::onKeyPressed

            currencyRates.run {
                // The attribution the update date opens is not in the tree.
                // updateDate.setOnClickListener { openUpdateDateAttribution() }
                // The boolean marks which currency row was tapped: true for top, false for bottom.
                topCurrency.onExpressionClicked = {
                    viewModel.onCurrencyExpressionClicked(topCurrency.currency, true)
                }
                bottomCurrency.onExpressionClicked = {
                    viewModel.onCurrencyExpressionClicked(bottomCurrency.currency, false)
                }
                topCurrency.onCurrencyClicked = {
                    viewModel.onCurrencyClicked(topCurrency.currency, true)
                }
                bottomCurrency.onCurrencyClicked = {
                    viewModel.onCurrencyClicked(bottomCurrency.currency, false)
                }
            }
        }

        // Collecting on the view's lifecycle pauses rendering below STARTED and ties the collector
        // to this view, so a recreated view starts a fresh one instead of writing into an old
        // binding.
        val lifecycleOwner = viewLifecycleOwner
        viewModel.uiState
            .onEach(::renderUiState)
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Shows both currency rows, the rate between them and the state of the rates' update.
     */
    private fun renderUiState(uiState: UiState) {
        binding.currencyRates.run {
            topCurrency.setCurrencyState(uiState.topCurrencyState)
            bottomCurrency.setCurrencyState(uiState.bottomCurrencyState)
            rateView.text = uiState.currencyRate
            updateDate.text = uiState.updateDate
            updateDate.state = uiState.requestState
        }
        binding.keypadLayout.setDecimalSymbol(uiState.decimalSymbol)
        // Driven by state rather than by the refresh listener, so the spinner also shows for
        // automatic refreshes and stops whatever ended the request.
        binding.refreshLayout.isRefreshing = uiState.requestState == RequestState.Loading
    }
}
