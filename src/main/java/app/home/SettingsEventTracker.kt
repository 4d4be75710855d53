/*
 * Fills an analytics parameter builder with a snapshot of the user's settings: haptics, sound, pro
 * status, keypad mode, separator choices, and whether each widget is installed. Every value is
 * read at invoke time from Settings, PersistentState and the view model's controller and context.
 */
package app.home

import app.analytics3.ParamsBuilder
import format.label
import keypad.KeypadMode
import app.calc.state.PersistentState
import prefs.DecimalSymbol
import prefs.Settings
import widget.Analytics

class SettingsEventTracker(
    val settings: Settings,
    val state: HomeViewModel,
    val config: PersistentState
) : (ParamsBuilder) -> Unit {
    override fun invoke(e: ParamsBuilder) {
        e.addBoolean("isHapticsOn", settings.hapticEffectsEnabled)
        e.addBoolean("isSoundOn", settings.soundEffectsEnabled)
        e.addBoolean("isPro", state.inAppController.isPro())

        val keypadMode = config.keypadMode
        // This when has no else branch and is used as an expression, so adding a KeypadMode value
        // fails to compile until it is mapped here.
        e.addString(
            "mode", when (keypadMode) {
                KeypadMode.BASIC -> "basic"
                KeypadMode.SCIENTIFIC -> "scientific"
            }
        )

        e.addBoolean("custom_separator", settings.useCustomSymbols)
        e.addString("decimal_separator", when (val decimalSymbol = settings.decimalSymbol) {
            DecimalSymbol.COMMA -> "comma"
            DecimalSymbol.POINT -> "point"
        })
        e.addString("thousand_separator", settings.groupingSymbol.label())

        val context = state.context
        e.addBoolean("isCalcWidgetInstalled", Analytics.isCalcWidgetInstalled(context))
        e.addBoolean("isCurrencyWidgetInstalled", Analytics.isCurrencyWidgetInstalled(context))
    }
}
