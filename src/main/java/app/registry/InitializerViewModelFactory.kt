/*
 * Creates a ViewModel by finding the first registered initializer whose KClass equals the
 * requested class and calling it with the extras; with no match, requireNotNull throws
 * IllegalArgumentException naming the class.
 */
package app.registry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reflect.ClassNames

class InitializerViewModelFactory(vararg initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    /**
     * Kept in registration order, which decides the winner when two initializers share a class.
     */
    val initializers: Array<out ViewModelInitializer<*>> = initializers

    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: MutableCreationExtras): VM {
        val clazz = modelClass.kotlin
        var viewModel: ViewModel? = null
        // The first initializer registered for the class wins
        for (initializer in initializers) {
            if (initializer.clazz == clazz) {
                viewModel = initializer.initializer(extras)
                break
            }
        }

        requireNotNull(viewModel) {
            "No initializer set for given class ${ClassNames.canonicalName(clazz)}"
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as VM
    }
}
