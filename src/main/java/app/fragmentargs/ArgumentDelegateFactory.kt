package app.fragmentargs

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Supplies the delegate per property; with a null key the argument key is derived from the
 * property name.
 */
internal class ArgumentDelegateFactory constructor(key: String?) {
    @JvmField
    val key: String?

    operator fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): FragmentArgumentDelegate {
        // For example, a property named "mode" with a null key uses
        // "com.zenrolio.androidx.mode".
        return FragmentArgumentDelegate(
            key ?: "com.zenrolio.androidx." + property.name
        )
    }

    init {
        this.key = key
    }
}
