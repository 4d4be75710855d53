/*
 * Turns a decoded ProtoPersistentState back into a PersistentState by resolving each stored id or
 * currency code to its domain value.
 */
package app.calc.state

import app.math.TrigUnit
import currency.Currency
import keypad.KeypadMode

object ProtoSettingsMapper {
    /**
     * An unknown trig unit id or row id makes first throw NoSuchElementException. An empty
     * currency code, which encode leaves out, falls back to Currency.USD instead of being parsed.
     */
    fun toState(protoSettings: ProtoPersistentState): PersistentState = PersistentState(
        keypadMode = KeypadMode.fromId(protoSettings.keypadModeId),
        memoryValue = protoSettings.memoryValue,
        trigUnit = TrigUnit.entries.first { it.id == protoSettings.trigUnitId },
        secondaryMode = protoSettings.secondaryMode,
        calculatorExpression = protoSettings.calculatorExpression,
        intermediateCalculation = protoSettings.intermediateCalculation,
        userSawIxvoNiaPromo = protoSettings.userSawIxvoNiaPromo,
        currenciesState = CurrenciesState(
            selectedRow = DecimalModeLookup.fromId(protoSettings.selectedCurrencyRowId),
            topCurrency = if (protoSettings.topCurrencyCode.isNotEmpty()) Currency.parse(protoSettings.topCurrencyCode) else Currency.USD,
            bottomCurrency = if (protoSettings.bottomCurrencyCode.isNotEmpty()) Currency.parse(protoSettings.bottomCurrencyCode) else Currency.USD
        )
    )
}
