package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Registers an observer on this adapter that runs [action] when an item range is removed.
 */
fun RecyclerView.Adapter<*>.observeAdapterData(action: (Int, Int) -> Unit) =
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = action(positionStart, itemCount)
    })
