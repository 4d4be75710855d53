/*
 * Tracks the main screen's selected tab as UI state and turns user actions into persisted keypad
 * changes and navigation routes. The tab lives in the saved state, and tab events rewrite it. A
 * combined flow republishes UiState whenever that saved value or the persisted data emits. Keypad
 * toggling and the camera flow run in viewModelScope through the persistence controller.
 */
package app.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.analytics.logEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calc.state.PersistenceRepository
import app.calc.state.PersistentState
import app.data.SettingsController
import app.events.ShowCameraPermissionRationale
import app.savedstate.SavedStateDefaultProperty
import app.tabs.TabEvent
import camerapermission.PermissionController
import camerapermission.PermissionResult
import keypad.KeypadMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MainViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    val analytics: AnalyticsEvent,
    settingsController: SettingsController,
    private val persistenceController: PersistenceController,
    private val permissionController: PermissionController
) : BaseViewModel() {

    /**
     * Backed by the saved state under KEY_SELECTED_TAB, with TabItem.DEFAULT as its default value.
     */
    var selectedTab by SavedStateDefaultProperty(savedState, KEY_SELECTED_TAB, TabItem.DEFAULT)
    /**
     * Seeded with the restored tab so that collectors see a valid state before the combined flow
     * first emits.
     */
    val mutableUiState = MutableStateFlow(UiState(selectedTab = selectedTab))
    val uiState = mutableUiState.asStateFlow()

    init {
        defaults.onEach { event ->
            when (event) {
                TabEvent.CalculatorTabEvent -> {
                    // Writes only on an actual change, so an event naming the current tab causes
                    // no saved-state write.
                    if (selectedTab != TabItem.CALCULATOR) {
                        selectedTab = TabItem.CALCULATOR
                    }
                }

                TabEvent.ConverterTabEvent -> {
                    if (selectedTab != TabItem.CONVERTER) {
                        selectedTab = TabItem.CONVERTER
                    }
                }
            }
        }.launchIn(viewModelScope)
        // combine waits for both flows to emit once. The keypad mode it receives is ignored, so
        // the persisted data only triggers republishing, and the tab always comes from the
        // saved-state flow.
        combine(
            SelectedTabFlow((persistenceController as PersistenceRepository).getDataFlow()),
            savedState.getStateFlow(KEY_SELECTED_TAB, selectedTab)
        ) { _, tab ->
            mutableUiState.value = UiState(selectedTab = tab)
        }.launchIn(viewModelScope)
    }

    fun toggleKeypadMode() {
        viewModelScope.launch {
            // The flip is computed inside updateData from the stored id, so a stored BASIC id is
            // saved as the SCIENTIFIC id and the reverse.
            persistenceController.updateData { state ->
                analytics.trackEvent("ScientificTabClick") { state }
                state.copy(
                    keypadModeId = when (KeypadMode.fromId(state.keypadModeId)) {
                        KeypadMode.BASIC -> KeypadMode.SCIENTIFIC
                        KeypadMode.SCIENTIFIC -> KeypadMode.BASIC
                    }.id
                )
            }
        }
    }

    fun sendCameraEvent() {
        viewModelScope.launch {

            val newState = persistenceController.readFirst()
            // Users who have not yet seen the promo are sent to it instead of being asked for
            // camera permission.
            if (newState.userSawIxvoNiaPromo) {
                when (permissionController.requestCameraPermission()) {
                    PermissionResult.GRANTED -> {
                        analytics.logEvent("SolverCameraOpen")
                        sendRoute(CalculatorState)
                    }
                    // A one-time denial is dropped without any route.
                    PermissionResult.DENIED -> {}
                    // A permanent denial asks the screen to explain the permission and offer the settings.
                    PermissionResult.DENIED_ALWAYS -> sendRoute(ShowCameraPermissionRationale)
                }
            } else {
                analytics.logEvent("PreSubscriptionScreenShow")
                sendRoute(IxvoNiaPromoRoute)
            }
        }
    }

    // Emits the keypad mode of every persisted state.
    private class SelectedTabFlow(private val source: Flow<PersistentState>) : Flow<KeypadMode> {
        /**
         * The source is collected only when this flow is, and each of its values passes through
         * TabStateCollector.
         */
        override suspend fun collect(collector: FlowCollector<KeypadMode>) {
            source.collect(TabStateCollector(collector))
        }
    }

    companion object {
        private const val KEY_SELECTED_TAB = "selected_tab"
    }
}
