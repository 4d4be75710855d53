/*
 * Adapts FragmentViewBindingProperty to RecyclerView holders. The binder passes through unchanged,
 * and the lifecycle owner is searched for from the holder's itemView.
 */
package recyclerview.binding

import androidx.lifecycle.h0_2

import androidx.recyclerview.widget.RecyclerView

import f4.ViewBinding

import lj.findLifecycleOwner

import u9.FragmentViewBindingProperty

internal class ViewHolderBindingProperty<in RH : RecyclerView.ViewHolder, out T : ViewBinding>(
    viewBinder: (RH) -> T,
) : FragmentViewBindingProperty<RH, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: RH): h0_2 = thisRef.itemView.findLifecycleOwner()
}
