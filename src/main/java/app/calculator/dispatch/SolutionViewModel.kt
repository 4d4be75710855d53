/*
 * Reads the SolutionScreenKey from saved state once, at construction, and exposes its question and
 * a state built from its pods.
 */
package app.calculator.dispatch

import androidx.lifecycle.SavedStateHandle

import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.data.SettingsController

import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey.Companion.fromState
import com.zenrolio.aicalc.feature.ixvonia.solution.SolutionScreenKey

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import solution.ui.UiState

class SolutionViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    private val analytics: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController,
) : BaseViewModel() {

    val question: String
    val uiState: StateFlow<UiState>

    init {
        // The cast throws if the saved key is not a SolutionScreenKey.
        val queryResult = (savedState.fromState() as SolutionScreenKey).queryResult
        question = (savedState.fromState() as SolutionScreenKey).question
        // Null pods become an empty list. The mutable flow is not kept, so this state never
        // changes after construction.
        uiState = MutableStateFlow(UiState(queryResult.pods.orEmpty())).asStateFlow()
    }
}
