package app.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingProperty(
    viewBinder: (Fragment) -> ViewBinding
) : u9.a_2<Fragment, ViewBinding>(viewBinder) {
    /**
     * While the fragment's view exists the fragment itself is used as owner; otherwise the view
     * lifecycle owner is requested.
     */
    override fun a(thisRef: Fragment): LifecycleOwner =
        if (thisRef.view != null) {
            thisRef
        } else {
            thisRef.getViewLifecycleOwner()
        }
}
