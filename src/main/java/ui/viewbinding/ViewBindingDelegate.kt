/*
 * A read-only property delegate that binds on the first read and returns the cached binding after
 * that.
 */
package ui.viewbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A binding for a view that has no view lifecycle of its own (a custom view group, or a view
 * holder's item view): bound on first read and kept.
 */
class ViewBindingDelegate<T : Any>(private val viewBinder: (View) -> T) : ReadOnlyProperty<Any, T> {
    private var binding: T? = null

    /**
     * A ViewHolder is bound through its itemView. Any other owner must itself be a View, or the
     * cast throws ClassCastException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        binding ?: viewBinder(if (thisRef is RecyclerView.ViewHolder) thisRef.itemView else thisRef as View).also { binding = it }
}
