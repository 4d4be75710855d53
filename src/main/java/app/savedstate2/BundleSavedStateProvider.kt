/*
 * Saves a SavedStateStore as a Bundle. Current flow values and then each registered provider's
 * output are written into the store's state map before it is packed, so a provider overrides a
 * flow that shares its key.
 */
package app.savedstate2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

class BundleSavedStateProvider(val store: SavedStateStore) :
    SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        store.getMutableFlows().toMap().forEach { (key, flow) ->
            store.set(flow.value, key)
        }
        store.savedStateProviders.toMap().forEach { (key, provider) ->
            store.set(provider.saveState(), key)
        }
        return bundleOf(*store.state.toList().toTypedArray())
    }
}
