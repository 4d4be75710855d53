/*
 * Calls the binding class's static bind(View) by reflection and casts the result; a class without
 * that method throws NoSuchMethodException.
 */
package ui.viewbinding2

import android.view.View

/**
 * Binds a view with the generated binding class's static bind(View).
 */
class ViewBindingBinder<T : Any>(private val bindingClass: Class<T>) {
    fun bind(view: View): T = bindingClass.cast(bindingClass.getMethod("bind", View::class.java).invoke(null, view))!!
}
