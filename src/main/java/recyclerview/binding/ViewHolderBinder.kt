/*
 * Creates a view binding for a RecyclerView holder by calling the binding class's static
 * bind(View) on its itemView; the reflective lookup happens once.
 */
package recyclerview.binding

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding

internal class ViewHolderBinder<T : ViewBinding>(val viewBindingClass: Class<T>) {
    private val bindMethodLazy = lazy {
        viewBindingClass.getMethod("bind", View::class.java)
    }
    fun bind(viewHolder: RecyclerView.ViewHolder): T {
        return bindMethodLazy.value.invoke(null, viewHolder.itemView) as T
    }
}
