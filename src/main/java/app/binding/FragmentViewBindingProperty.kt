package app.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingProperty(
    viewBinder: (Fragment) -> ViewBinding
) : u9.a_2<Fragment, ViewBinding>(viewBinder) {
    /**
     * While the fragment's view exists its view lifecycle owner is used, so the binding ends with
     * the view; otherwise the fragment itself is the owner.
     */
    override fun a(thisRef: Fragment): LifecycleOwner =
        if (thisRef.view != null) {
            thisRef.getViewLifecycleOwner()
        } else {
            thisRef
        }
}
