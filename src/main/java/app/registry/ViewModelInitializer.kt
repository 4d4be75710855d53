/*
 * Pairs a ViewModel KClass with its builder function; the Class overload just converts to KClass.
 */
package app.registry

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel> constructor(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
) {
    constructor(clazz: Class<T>, initializer: (CreationExtras) -> T) : this(clazz.kotlin, initializer)
}
