/*
 * Immutable snapshot of the calculator screen: modes, angle unit, expression and result text,
 * memory display and decimal symbol, plus flags for copying and what to show.
 */
package calculator.state

import keypad.KeypadMode
import app.math.TrigUnit
import app.settings3.DecimalSymbol
import input.InputMode

data class ResultState(
    val keypadMode: KeypadMode,
    val inputMode: InputMode,
    val trigUnit: TrigUnit,
    val secondaryMode: Boolean,
    val expression: CharSequence,
    val result: CharSequence,
    val resultCopyable: Boolean,
    val showTrigUnit: Boolean,
    val showMemory: Boolean,
    val memoryValue: CharSequence,
    val decimalSymbol: DecimalSymbol
)
