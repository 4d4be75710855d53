/*
 * Holds the separators screen state as one InputUiState in a StateFlow: fixed sample labels plus
 * fields derived from the stored Settings. Construction reads the first settings value
 * synchronously to fill the initial state, then the init block keeps the settings-derived fields
 * current as the settings flow emits. Toggle methods log an analytics event and write the chosen
 * symbol through SettingsController, and the resulting emission comes back through the same
 * collector, so the screen changes only from stored settings.
 */
package settings.separators

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.buttons.ButtonsEnableState
import app.buttons.InputUiState
import app.calc.state.PersistenceController
import app.settings3.DecimalSymbol as DecimalSeparator
import app.data.ModeAction
import app.data.Settings
import app.data.SettingsController
import app.data.localeContext
import app.factory.NumberFormatterConfig as FormatOptions
import app.format.MathInputFormatter
import app.calc.NumberToken
import app.text.forceLtr

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public class SeparatorsViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    private val analytics: AnalyticsEvent,
    private val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val mathInputFormatter: MathInputFormatter
) : BaseViewModel() {
    /**
     * runBlocking blocks the constructing thread until the settings flow yields its first value;
     * if the flow completes without one, Settings.DEFAULT is used.
     */
    private val previewState = MutableStateFlow(
        with(runBlocking { settingsController.settingsFlow().firstOrNull() } ?: Settings.DEFAULT) {
            InputUiState(
                isEnabled = useCustomSymbols,
                sample1 = buildString {
                    forceLtr {
                        // Samples 1 and 2 format 1.23 with the comma and the point decimal symbol,
                        // all other options left at default.
                        append(mathInputFormatter.format(NumberToken("1.23"),
                            FormatOptions.DEFAULT.copy(decimalSymbol = DecimalSeparator.COMMA)))
                    }
                },
                sample2 = buildString {
                    forceLtr {
                        append(mathInputFormatter.format(NumberToken("1.23"),
                            FormatOptions.DEFAULT.copy(decimalSymbol = DecimalSeparator.POINT)))
                    }
                },
                sample3 = buildString {
                    forceLtr {
                        // Samples 3 to 7 format 123456789 with none, comma, space, point and
                        // apostrophe grouping, the order the fragment expects for the grouping
                        // group's children.
                        append(mathInputFormatter.format(NumberToken("123456789"),
                            FormatOptions.DEFAULT.copy(groupingSymbol = ModeAction.NONE)))
                    }
                },
                sample4 = buildString {
                    forceLtr {
                        append(mathInputFormatter.format(NumberToken("123456789"),
                            FormatOptions.DEFAULT.copy(groupingSymbol = ModeAction.COMMA)))
                    }
                },
                sample5 = buildString {
                    forceLtr {
                        append(mathInputFormatter.format(NumberToken("123456789"),
                            FormatOptions.DEFAULT.copy(groupingSymbol = ModeAction.SPACE)))
                    }
                },
                sample6 = buildString {
                    forceLtr {
                        append(mathInputFormatter.format(NumberToken("123456789"),
                            FormatOptions.DEFAULT.copy(groupingSymbol = ModeAction.POINT)))
                    }
                },
                sample7 = buildString {
                    forceLtr {
                        append(mathInputFormatter.format(NumberToken("123456789"),
                            FormatOptions.DEFAULT.copy(groupingSymbol = ModeAction.APOSTROPHE)))
                    }
                },
                selectedDecimalSymbol = decimalSymbol,
                selectedGroupingSymbol = groupingSymbol,
                enableState = createFormatOptions(),
                preview = buildString {
                    forceLtr {
                        // The preview formats 123456789.00 with the options from localeContext()
                        // on the current settings, so it reflects both chosen separators.
                        append(mathInputFormatter.format(NumberToken("123456789.00"), localeContext()))
                    }
                },
            )
        }
    )
    /**
     * Read-only view, so only this class changes the state.
     */
    val preview: StateFlow<InputUiState> = previewState.asStateFlow()

    init {
        // Each emission replaces only settings-derived fields; the seven samples never depend on
        // settings and keep their initial text. The collector lives in viewModelScope and stops
        // when the view model is cleared.
        settingsController.settingsFlow().onEach { settings ->
            previewState.update { state ->
                with(settings) {
                    state.copy(
                        isEnabled = useCustomSymbols,
                        selectedDecimalSymbol = decimalSymbol,
                        selectedGroupingSymbol = groupingSymbol,
                        enableState = createFormatOptions(),
                        preview = buildString {
                            forceLtr {
                                append(mathInputFormatter.format(NumberToken("123456789.00"), localeContext()))
                            }
                        },
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /** The custom-separators switch writes through this controller (SettingsCollectorCoroutine). */
    val settings: SettingsController get() = settingsController

    /** Toolbar or system back leaves the screen. */
    fun onAction(action: BackPressSettingsAction) {
        // sendRoute hands the action on, and the fragment's onRoute pops the backstack when it
        // sees it.
        sendRoute(action)
    }

    fun onDecimalSeparatorToggled(symbol: DecimalSeparator) {
        // Both toggles log the same event name and are told apart only by the enum name in value.
        analytics.trackEvent("SettingsUseCustomSeparatorsChange") { addString("value", symbol.name) }
        // The write runs in viewModelScope, and the updated settings return through the init
        // collector, which refreshes the selection and preview.
        viewModelScope.launch { settingsController.updateSettings { it.copy(decimalSymbol = symbol) } }
    }

    fun onGroupingSeparatorToggled(symbol: ModeAction) {
        analytics.trackEvent("SettingsUseCustomSeparatorsChange") { addString("value", symbol.name) }
        viewModelScope.launch { settingsController.updateSettings { it.copy(groupingSymbol = symbol) } }
    }

    /**
     * Disables a symbol in one group when the other group already uses it: decimal POINT with
     * grouping COMMA gives decimalComma false and thousandPoint false, with all others true.
     * Arguments are positional, so their order must match the constructor as the inline names
     * mark.
     */
    private fun Settings.createFormatOptions() = ButtonsEnableState(
        /* decimalComma = */ groupingSymbol != ModeAction.COMMA,
        /* decimalPoint = */ groupingSymbol != ModeAction.POINT,
        /* thousandNone = */ true,
        /* thousandComma = */ decimalSymbol != DecimalSeparator.COMMA,
        /* thousandSpace = */ true,
        /* thousandPoint = */ decimalSymbol != DecimalSeparator.POINT,
        /* thousandApostrophe = */ true,
    )

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
