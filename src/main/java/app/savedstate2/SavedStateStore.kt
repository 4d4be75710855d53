/*
 * Holds keyed saved values in a map, optionally mirrored by state flows that set keeps in step.
 * Values changed through a mutable flow reach the map only when the provider's saveState copies
 * them back.
 */
package app.savedstate2

import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SavedStateStore(initialState: Map<String, Any?> = emptyMap()) {

    private val mutableFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val savedStateProvider = BundleSavedStateProvider(this)
    fun getSavedStateProvider(): BundleSavedStateProvider {
        return savedStateProvider
    }

    val savedStateProviders = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    val state = initialState.toMutableMap()
    fun get(key: String): Any? {
        return try {
            // A flow holding null falls back to the map value.
            mutableFlows[key]?.value ?: state[key]
        } catch (e: ClassCastException) {
            state.remove(key)
            stateFlows.remove(key)
            mutableFlows.remove(key)
            null
        }
    }

    fun getMutableFlows(): MutableMap<String, MutableStateFlow<Any?>> {
        return mutableFlows
    }

    fun getMutableStateFlow(initialValue: Any?, key: String): MutableStateFlow<Any?> {
        // The initial value applies only when the key is absent: with state {x=5},
        // getMutableStateFlow(0, "x") yields a flow holding 5, and later calls return the same
        // flow and ignore initialValue.
        return mutableFlows.getOrPut(key) {
            if (key !in state) {
                state[key] = initialValue
            }
            MutableStateFlow(state[key])
        }
    }

    fun getStateFlow(initialValue: Any?, key: String): StateFlow<Any?> {
        return stateFlows.getOrPut(key) {
            if (key !in state) state[key] = initialValue
            MutableStateFlow(state[key])
        }.asStateFlow()
    }

    /**
     * Updates existing flows for the key but never creates one.
     */
    fun set(value: Any?, key: String) {
        state[key] = value
        stateFlows[key]?.value = value
        mutableFlows[key]?.value = value
    }

}
