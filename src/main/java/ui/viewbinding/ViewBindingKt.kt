package ui.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.viewbinding2.FragmentViewLifecycleOwnerDelegate

/**
 * Returns a delegate tied to the fragment's view lifecycle; the binder gets the fragment's root
 * view.
 */
internal fun <T : Any> Fragment.fragmentViewBinding(viewBinder: (View) -> T) = FragmentViewLifecycleOwnerDelegate(viewBinder)

/**
 * Binds the view holder's item view on first read; a holder keeps its item view for life.
 */
internal fun <T : Any> RecyclerView.ViewHolder.recyclerViewBinding(viewBinder: (View) -> T) = ViewBindingDelegate(viewBinder)

/**
 * Same pattern for custom view groups, which have no separate view lifecycle.
 */
internal fun <T : Any> ViewGroup.viewGroupViewBinding(viewBinder: (View) -> T) = lazy { viewBinder(this) }
