package app.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent as Analytics
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calc.state.Row
import app.calculator.CalculatorViewModel
import app.calculator.RequestState
import app.calculator.RequestState.Success as RefreshFinished
import app.resource.ResourceId
import com.calculator.ai.scientific.photo.maths.solver.free.R
import toast.ToastController
import currencyconverter.UiState
import app.data.SettingsController
import currency.Currency
import device.HapticEffectsController
import device.SoundEffectsController
import keypad.CalculatorKey
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConverterViewModel(
    savedState: SavedStateHandle,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: Analytics,
    private val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val soundEffectsController: SoundEffectsController,
    private val hapticEffectsController: HapticEffectsController,
    val converterController: CalculatorViewModel,
    val toastController: ToastController
) : BaseViewModel() {

    /**
     * Buffered so sending events does not suspend while no collector is active.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)

    /**
     * Keys wait here and are handled one at a time, in the order they were pressed.
     */
    private val keyEvents = Channel<CalculatorKey>(Channel.UNLIMITED)

    val uiState: StateFlow<UiState> = converterController.uiStateFlow

    init {
        // Only finished refreshes play sound and haptics; other rate states pass silently.
        converterController.rateRequestState
            .filter { it is RefreshFinished }
            .onEach {
                soundEffectsController.playRefreshSuccessfulSound()
                hapticEffectsController.onRefreshSuccessful()
            }
            .launchIn(viewModelScope)
        // A failed refresh tells that there is no connection.
        converterController.rateRequestState
            .filter { it == RequestState.Error }
            .onEach { toastController.show(ResourceId(R.string.localization_no_internet_title)) }
            .launchIn(viewModelScope)
        // Rates load once per view model, so recreating the fragment on rotation does not reload
        // them.
        viewModelScope.launch {
            converterController.refreshIfNeeded()
        }
        // The loop ends only when keyEvents is closed; each key is handled on the default
        // dispatcher.
        viewModelScope.launch {
            for (key in keyEvents) {
                withContext(dispatchers.default) {
                    // Settings are read on every key press, so a sound or vibration change
                    // applies from the next key; feedback plays before the key reaches the
                    // controller.
                    val settings = settingsController.firstSettings()
                    if (settings.soundEffectsEnabled) soundEffectsController.playKeySound()
                    if (settings.hapticEffectsEnabled) hapticEffectsController.onKeyPressed()
                    converterController.onKeyPress(key)
                }
            }
        }
    }

    fun onKeyPressed(key: CalculatorKey) {
        keyEvents.trySend(key)
    }

    fun onSettingsClicked() {
        sendRoute(SettingsRoute)
    }

    /**
     * Makes the tapped row the one typed into; only a change of row is logged.
     */
    fun onCurrencyExpressionClicked(currency: Currency, isTop: Boolean) {
        viewModelScope.launch {
            if (converterController.updateCurrencySide(if (isTop) Row.TOP else Row.BOTTOM) != null) {
                analytics.trackEvent("CurrencySelect") { addString("currency", currency.code) }
            }
        }
    }

    /**
     * Opens the currency list for the tapped row.
     */
    fun onCurrencyClicked(currency: Currency, isTop: Boolean) {
        sendRoute(CurrenciesRoute(if (isTop) Row.TOP else Row.BOTTOM))
    }

    fun refreshRates(updateMethod: String) {
        // Launched in viewModelScope so the refresh carries on if the view goes away and is
        // cancelled only when the view model is cleared. Only a refresh that runs is logged,
        // with what triggered it.
        viewModelScope.launch {
            if (converterController.refreshIfNeeded()) {
                analytics.trackEvent("CurrencyUpdateRate") { addString("source", updateMethod) }
            }
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
