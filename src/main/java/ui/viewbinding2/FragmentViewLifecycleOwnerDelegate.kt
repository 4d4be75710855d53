/*
 * Caches a binding for the fragment's current view and clears it when that view's lifecycle
 * reaches onDestroy, so a recreated view gets a fresh binding.
 */
package ui.viewbinding2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: bound from the fragment's view on first read, dropped when the view
 * is destroyed.
 */
class FragmentViewLifecycleOwnerDelegate<T : Any>(private val viewBinder: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // The observer is added only on a read that binds. The first read after the view is
        // destroyed binds again and registers on the new view lifecycle. Reading while there is no
        // view throws, because viewLifecycleOwner and requireView need one.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBinder(thisRef.requireView()).also { binding = it }
    }
}
