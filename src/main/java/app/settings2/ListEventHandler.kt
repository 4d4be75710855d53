/*
 * Maps one fragment callback to a view model action chosen by eventType. A back press closes
 * search or the screen, a query change stores the query, and a click logs and selects a currency,
 * then closes. eventData is cast to the type each case needs, so wrong data throws.
 */
package app.settings2

import app.analytics.logEvent
import androidx.lifecycle.viewModelScope
import app.currency.ui.CurrencyItem
import app.ixvonia.ui.CurrencyListRoute
import kotlinx.coroutines.launch

// eventType 0: back press, 1: search query changed, otherwise: currency clicked
class ListEventHandler(
    private val fragment: CurrenciesFragment,
    private val eventType: Int
) : (Any?) -> Unit {
    
    override fun invoke(eventData: Any?) {
        when (eventType) {
            0 -> {
                val viewModel = fragment.viewModel
                
                // With search open, back only closes search; a second back closes the screen.
                if (viewModel.isSearchActive) {
                    viewModel.isSearchActive = false
                } else {
                    viewModel.analytics.logEvent("CurrencyListClose")
                    viewModel.navigate(CurrencyListRoute)
                }
            }
            1 -> {
                // A null or non-String value throws here.
                val query = eventData as String
                fragment.viewModel.searchQuery = query
            }
            else -> {
                val selectedCurrency = eventData as CurrencyItem
                val viewModel = fragment.viewModel
                // An empty query means the pick came from the full list, and a non-empty one means
                // it came from filtered results.
                val analyticsEvent = if (viewModel.searchQuery.length == 0) {
                    "CurrencyListCurrenciesSelect"
                } else {
                    "CurrencyListFilterCurrenciesSelect"
                }
                viewModel.analytics.trackEvent(analyticsEvent) {
                    addString("Currency", selectedCurrency.currency.code)
                }
                // select runs in viewModelScope, and navigate is called without waiting for it to
                // finish.
                viewModel.viewModelScope.launch { viewModel.select(selectedCurrency) }
                viewModel.navigate(CurrencyListRoute)
            }
        }
    }
}
