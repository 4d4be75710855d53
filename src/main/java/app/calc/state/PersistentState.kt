/*
 * Groups the calculator settings and session data kept between runs, including a nested
 * CurrenciesState; DEFAULT supplies the starting values.
 */
package app.calc.state

import app.math.TrigUnit
import keypad.KeypadMode

data class PersistentState(
    val keypadMode: KeypadMode,
    val memoryValue: Double?,
    val trigUnit: TrigUnit,
    val secondaryMode: Boolean,
    val calculatorExpression: String,
    val intermediateCalculation: Boolean,
    val userSawIxvoNiaPromo: Boolean,
    val currenciesState: CurrenciesState,
) {
    companion object {
        /**
         * Starting values are a basic keypad, no memory value, degrees, secondary mode off, the
         * expression text "[]", and intermediate calculation on.
         */
        val DEFAULT: PersistentState = PersistentState(
            KeypadMode.BASIC,
            null,
            TrigUnit.DEGREES,
            false,
            "[]",
            true,
            false,
            CurrenciesState.DEFAULT,
        )
    }
}
