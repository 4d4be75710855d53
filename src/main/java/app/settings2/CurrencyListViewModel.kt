package app.settings2

import androidx.lifecycle.d1_2
import androidx.lifecycle.s1_2
import app.activity.CoroutineDispatchers
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.currency.ui.CurrencyFormatter
import app.currency.ui.CurrencyNone
import app.currency.ui.CurrencyUiState
import app.currency.ui.SearchToolbarMode
import app.data.SettingsController
import app.savedstate.ViewFinder
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import com.zenrolio.aicalc.feature.converter.list.CurrenciesScreenKey
import lj.d0_2
import lj.n0_2
import oj.e1_2
import oj.k1_2
import oj.s_2
import oj.w1

internal class CurrencyListViewModel(savedState: d1_2, private val dispatchers: CoroutineDispatchers, private val analytics: AnalyticsEvent, settingsController: SettingsController, private val persistenceController: PersistenceController, private val currencyInfoProvider: CurrencyFormatter) : BaseViewModel() {
    private val searchActiveState = ViewFinder.savedStateProperty(savedState, KEY_SEARCH_ACTIVE, false)
    private val searchQueryState = ViewFinder.savedStateProperty(savedState, KEY_SEARCH_QUERY, "")
    internal var searchActive: Boolean by searchActiveState
    internal var searchQuery: String by searchQueryState
    private var currencies: List<CurrencyRow> = emptyList()
    /**
     * The saved navigation key must be a CurrenciesScreenKey; any other key fails the cast.
     */
    private val screenKey = (DefaultFragmentKey.Companion.fromState(savedState) as CurrenciesScreenKey).selectedRow
    /**
     * The initial toolbar mode comes from saved state, so a restored screen reopens with search
     * still active and its query.
     */
    private val uiStateFlow = w1.a(CurrencyUiState(if (searchActive) SearchToolbarMode(searchQuery) else CurrencyNone, currencies))
    val uiState = s_2.a(uiStateFlow)

    init {
        Analytics.logEvent(analytics, "CurrencyListOpen")
        d0_2.K(s1_2.a(this), null, LoadHistoryLambda(this), 3)
        // Both flags read and write the same saved-state keys as the delegated properties above,
        // so changes reach these flows.
        val searchActiveFlow = savedState.a(searchActive, KEY_SEARCH_ACTIVE)
        // Every change of the search-active flag runs through FlagSuspendLambda label 0 before
        // being combined with the query.
        val searchActiveChanges = e1_2(searchActiveFlow, FlagSuspendLambda(this, 0)::invoke)
        val searchQueryFlow = savedState.a(searchQuery, KEY_SEARCH_QUERY)
        val searchQueryCollector = UpdateSelectionLambda(this)
        s_2.h(k1_2(searchActiveChanges, searchQueryFlow, searchQueryCollector), s1_2.a(this))
        val searchQueryFlow2 = savedState.a(searchQuery, KEY_SEARCH_QUERY)
        val searchQueryChanges = e1_2(searchQueryFlow2) { query: String ->
            val mutableState = uiStateFlow
            // Recompute the list for the query, retrying if the state changed in the meantime
            do {
                val currentState = mutableState.getValue()
                // The filtered list is built on n0_2.a rather than the caller's dispatcher.
                val currencies = d0_2.X(n0_2.a, androidx.lifecycle.o_2(query, this, null, 2))
            } while (!mutableState.f(currentState, currentState.copy(currencies = currencies)))
        }
        s_2.h(s_2.g(searchQueryChanges, n0_2.a), s1_2.a(this))
    }

    companion object {
        private const val KEY_SEARCH_ACTIVE = "com.zenrolio.aicalc.feature.converter.SEARCH_ACTIVE"
        private const val KEY_SEARCH_QUERY = "com.zenrolio.aicalc.feature.converter.SEARCH_QUERY"
    }
}
