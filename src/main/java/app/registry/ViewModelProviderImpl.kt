/*
 * Returns the ViewModel stored under a key, creating and storing one with the factory when the
 * stored value is missing or of another class. Lookup and creation run under sLock, so on one
 * provider two callers with the same key cannot both create an instance.
 */
package app.registry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    val store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    defaultExtras: CreationExtras,
) {
    val factory: ViewModelProvider.Factory

    val defaultExtras: CreationExtras

    val sLock = Any()

    init {
        this.factory = factory
        this.defaultExtras = defaultExtras
    }

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        synchronized(sLock) {
            val viewModel = store[key]
            // A null or differently typed entry fails isInstance and is replaced by a new instance
            // under the same key.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    (factory as ViewModelProvider.OnRequeryFactory).onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            } else {
                // Each creation gets a fresh copy of defaultExtras with the key added, so
                // defaultExtras itself stays unchanged.
                val mutableExtras = MutableCreationExtras(defaultExtras)
                mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
                // Older factories may not implement the newer create overloads
                val newViewModel = try {
                    factory.create(modelClass, mutableExtras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, mutableExtras)
                    } catch (e2: AbstractMethodError) {
                        @Suppress("DEPRECATION")
                        factory.create(modelClass.java)
                    }
                }

                store.put(key, newViewModel)

                return newViewModel
            }
        }
    }
}
