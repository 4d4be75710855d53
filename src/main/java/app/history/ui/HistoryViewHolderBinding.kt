/*
 * Adapts history items to rows built in code as HistoryItemView. Binding stores the item on its
 * holder and picks the row's group item type from that item and the one after it. It then fills in
 * the expression and result text and finally calls the optional onBind hook. Decorations read the
 * stored item during layout and drawing. A data observer registered at construction redraws the
 * whole list whenever it fires.
 */
package app.history.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.history2.HistoryItem
import app.list2.GroupItemTypeResolver
import app.list2.ListItem
import app.ui.observeAdapterData
import ui.viewbinding2.ViewBindingBinder
import com.zenrolio.aicalc.feature.history.databinding.ItemHistoryBinding
import fonts.FontLoader
import fonts.FontRegistry
import ui.viewbinding.recyclerViewBinding

class HistoryViewHolderBinding : ListAdapter<HistoryItem, RecyclerView.ViewHolder>(HistoryDiffCallback()) {

    var onBind: ((Any?, Any?) -> Unit)? = null

    init {
        observeAdapterData { _, _ -> notifyDataSetChanged() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Intentionally does nothing
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = HistoryViewHolder(HistoryItemView(parent.context))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        with(holder as HistoryViewHolder) {
            val item = currentList[position]
            with(binding) {
                // item is lateinit, so decorations reading holder.item before the first bind would
                // throw.
                holder.item = item
                // The next item is null for the last row, so the resolver sees the end of the
                // list.
                holder.view.itemType = (
                    GroupItemTypeResolver.resolveForNeighbors(item, currentList.getOrNull(bindingAdapterPosition + 1))
                )
                expressionView.text = item.expression
                resultView.text = item.result
            }
            // The hook receives the holder and the bound item, both typed as Any?.
            onBind?.invoke(holder, currentList[position])
        }
    }

    inner class HistoryViewHolder(val view: HistoryItemView) : RecyclerView.ViewHolder(view), ListItem {

        /**
         * Bound lazily to the row view through the recyclerViewBinding delegate.
         */
        val binding by recyclerViewBinding(ViewBindingBinder(ItemHistoryBinding::class.java)::bind)

        override lateinit var item: HistoryItem

        init {
            // Fonts are applied once per holder at creation, not on every bind.
            binding.expressionView.typeface = FontLoader.load(itemView.context, FontRegistry.DEFAULT)
            binding.resultView.typeface = FontLoader.load(itemView.context, FontRegistry.DEFAULT)
        }
    }
}
