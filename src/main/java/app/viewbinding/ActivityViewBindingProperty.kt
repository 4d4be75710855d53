/*
 * Reuses the fragment view-binding property for HostActivity, with the activity itself as the
 * lifecycle owner that governs the binding.
 */
package app.viewbinding

import activityhost.HostActivity
import androidx.lifecycle.LifecycleOwner
import binding.ViewBinding
import bindingproperty.FragmentViewBindingProperty

internal class ActivityViewBindingProperty(
    viewBinder: (HostActivity) -> ViewBinding,
) :
    FragmentViewBindingProperty<HostActivity, ViewBinding>(viewBinder) {

    override fun getLifecycleOwner(thisRef: HostActivity): LifecycleOwner = thisRef
}
