package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

// Holds a [ViewBinding] class and a layout resource; the static inflate method of the class is
// looked up on first use.
class ViewBindingSpec(val viewBindingClass: Class<out ViewBinding>, val layoutRes: Int) {
    /**
     * The reflective lookup runs once per spec on first access; the lazy is not synchronized, so
     * this must only be read from one thread, normally the main thread.
     */
    val inflateMethod: (layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> ViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        val method = viewBindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The call is static, so the receiver is null; the result is cast, assuming inflate
        // returns a ViewBinding.
        val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding = { layoutInflater, parent, attachToParent ->
            method.invoke(null, layoutInflater, parent, attachToParent) as ViewBinding
        }
        inflate
    }
}
