package app.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics3.Analytics
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calculator.CalculatorViewModel
import app.calculator.RefreshFinished
import currencyconverter.UiState
import app.data.SettingsController
import app.effects.HapticEffectsController
import app.effects.SoundEffectsController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConverterViewModel(
    savedState: SavedStateHandle,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: Analytics,
    private val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val soundEffectsController: SoundEffectsController,
    private val hapticEffectsController: HapticEffectsController,
    val converterController: CalculatorViewModel
) : BaseViewModel() {

    /**
     * Buffered so sending events does not suspend while no collector is active.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)

    val uiState: StateFlow<UiState> = converterController.uiStateFlow

    init {
        // Only finished refreshes play sound and haptics; other rate states pass silently.
        converterController.rateFlow
            .filter { it is RefreshFinished }
            .onEach {
                soundEffectsController.playRefreshSuccessfulSound()
                hapticEffectsController.onRefreshSuccessful()
            }
            .launchIn(viewModelScope)
        // Rates load once per view model, so recreating the fragment on rotation does not reload
        // them.
        viewModelScope.launch {
            converterController.loadRates()
        }
    }

    fun refreshRates(updateMethod: String) {
        // Launched in viewModelScope so the refresh carries on if the view goes away and is
        // cancelled only when the view model is cleared.
        viewModelScope.launch {
            converterController.refreshRates(updateMethod)
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
