/*
 * Drives a currency picker for one converter row, chosen by the screen key read from saved state.
 * Search mode and query live in a SavedStateHandle, and flows over those keys update the toolbar
 * mode and, separately, the filtered list in uiStateFlow. The list is loaded once from persisted
 * state and then filtered by the query. Picking an item writes it back to persisted state,
 * swapping the two rows when needed.
 */
package app.settings2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics.logEvent
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calc.state.Row
import app.currency.ui.CurrencyFormatter
import app.currency.ui.CurrencyItem
import app.ui2.TutorialScreen.Default as CurrencyNone
import app.currency.ui.UiState as CurrencyUiState
import app.ui2.Search as SearchToolbarMode
import app.data.SettingsController
import app.events.Route
import app.savedstate.savedStateDefault
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey.Companion.fromState
import com.zenrolio.aicalc.feature.converter.list.CurrenciesScreenKey
import currency.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrencyListViewModel(savedState: SavedStateHandle, private val dispatchers: CoroutineDispatchers, val analytics: AnalyticsEvent, settingsController: SettingsController, private val persistenceController: PersistenceController, val currencyInfoProvider: CurrencyFormatter) : BaseViewModel() {
    /**
     * Backs isSearchActive and searchQuery through the saved state handle under the companion
     * keys, with false and the empty string as defaults.
     */
    private val searchActiveState = savedState.savedStateDefault(KEY_SEARCH_ACTIVE, false)
    private val searchQueryState = savedState.savedStateDefault(KEY_SEARCH_QUERY, "")
    var isSearchActive: Boolean by searchActiveState
    var searchQuery: String by searchQueryState
    /**
     * Empty until loadCurrencies assigns it, so filtering before then yields an empty list.
     */
    private var currencies: List<CurrencyItem> = emptyList()
    /**
     * Throws ClassCastException if the saved screen key is not a CurrenciesScreenKey.
     */
    private val screenKey = (savedState.fromState() as CurrenciesScreenKey).selectedRow
    /**
     * Restores the toolbar from saved state: search mode with the saved query when active, else
     * CurrencyNone.
     */
    private val uiStateFlow = MutableStateFlow(CurrencyUiState(if (isSearchActive) SearchToolbarMode(searchQuery) else CurrencyNone, currencies))
    val uiState = uiStateFlow.asStateFlow()

    init {
        analytics.logEvent("CurrencyListOpen")
        viewModelScope.launch { loadCurrencies() }
        val searchActiveFlow = savedState.getStateFlow(KEY_SEARCH_ACTIVE, isSearchActive)
        // Leaving search mode clears the query before the flag is combined with it.
        val searchActiveChanges = searchActiveFlow.onEach { if (!it) searchQuery = "" }
        val searchQueryFlow = savedState.getStateFlow(KEY_SEARCH_QUERY, searchQuery)
        // Both inputs are state flows, so combine emits at once and again on each change to either
        // key; only toolbarMode is replaced.
        combine(searchActiveChanges, searchQueryFlow) { active, query ->
            uiStateFlow.update { it.copy(toolbarMode = if (active) SearchToolbarMode(query) else CurrencyNone) }
        }.launchIn(viewModelScope)
        // A second subscription to the query key rebuilds the list on each query.
        val searchQueryFlow2 = savedState.getStateFlow(KEY_SEARCH_QUERY, searchQuery)
        val searchQueryChanges = searchQueryFlow2.onEach { query: String ->
            // The filtered list is built on Dispatchers.Default rather than the caller's dispatcher.
            val currencies = withContext(Dispatchers.Default) { filter(query) }
            uiStateFlow.update { it.copy(currencies = currencies) }
        }
        searchQueryChanges.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

    /** The picked row's currency comes first and checked; the others follow in enum order. */
    private suspend fun loadCurrencies() {
        val state = persistenceController.readFirst().currenciesState
        val current = if (screenKey == Row.TOP) state.topCurrency else state.bottomCurrency
        // Example: if the current currency is the third enum entry, the order becomes third,
        // first, second, fourth and so on; only the first item gets true for both flags.
        currencies = (listOf(current) + Currency.entries.filter { it != current }).mapIndexed { index, currency ->
            CurrencyItem(currency, currencyInfoProvider.getCurrencyName(currency), currency == current, index == 0)
        }
        // Applies the saved query so a restored search shows filtered results.
        uiStateFlow.update { it.copy(currencies = filter(searchQuery)) }
    }

    /**
     * An empty query returns the whole list; otherwise an item stays when its code or name
     * contains the query ignoring case, so 'us' keeps a code 'USD'.
     */
    private fun filter(query: String): List<CurrencyItem> =
        if (query.isEmpty()) currencies
        else currencies.filter { it.currency.code.contains(query, true) || it.name.contains(query, true) }

    /** Stores the picked currency for the row; picking the other row's currency swaps the pair. */
    suspend fun select(item: CurrencyItem) {
        persistenceController.updateData { state ->
            val code = item.currency.code
            // Example on TOP with top A and bottom B: picking B swaps them to top B and bottom A,
            // while picking C gives top C and bottom B.
            when (screenKey) {
                Row.TOP -> if (code == state.bottomCurrencyCode) state.copy(topCurrencyCode = state.bottomCurrencyCode, bottomCurrencyCode = state.topCurrencyCode) else state.copy(topCurrencyCode = code)
                Row.BOTTOM -> if (code == state.topCurrencyCode) state.copy(topCurrencyCode = state.bottomCurrencyCode, bottomCurrencyCode = state.topCurrencyCode) else state.copy(bottomCurrencyCode = code)
            }
        }
    }

    fun navigate(route: Route) = sendRoute(route)

    companion object {
        private const val KEY_SEARCH_ACTIVE = "com.zenrolio.aicalc.feature.converter.SEARCH_ACTIVE"
        private const val KEY_SEARCH_QUERY = "com.zenrolio.aicalc.feature.converter.SEARCH_QUERY"
    }
}
