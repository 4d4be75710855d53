/*
 * Adapts a keypad-mode collector to take stored states, emitting each state's keypadMode once,
 * with repeats passed on unfiltered.
 */
package app.calculator2

import app.calc.state.PersistentState
import keypad.KeypadMode
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingCollector(
    private val downstream: FlowCollector<KeypadMode>
) : FlowCollector<PersistentState> {
    override suspend fun emit(value: PersistentState) {
        downstream.emit(value.keypadMode)
    }
}
