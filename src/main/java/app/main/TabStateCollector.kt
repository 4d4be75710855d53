/*
 * Forwards each persisted state's keypad mode to the wrapped collector and suspends until that
 * collector accepts it.
 */
package app.main

import keypad.KeypadMode
import app.calc.state.PersistentState
import kotlinx.coroutines.flow.FlowCollector

class TabStateCollector(
    private val flow: FlowCollector<KeypadMode>
) : FlowCollector<PersistentState> {

    override suspend fun emit(value: PersistentState) {
        flow.emit(value.keypadMode)
    }
}
