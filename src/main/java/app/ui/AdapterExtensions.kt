package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ActivityCallbackFunction

/**
 * Registers an observer on this adapter that runs [action] when an item range is removed.
 */
fun RecyclerView.Adapter<*>.observeAdapterData(action: (Int, Int) -> Unit) =
    registerAdapterDataObserver(
        AudienceGroup(
            onChanged = AdapterChangeFunction(0),
            onItemRangeChanged = PairCombineFunction(0),
            onItemRangeInserted = PairCombineFunction(1),
            onItemRangeRemoved = action,
            onItemRangeMoved = InsetsPaddingFunction(0)
        )
    )
