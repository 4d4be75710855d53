/*
 * Binds currency items into rows and diffs each submitted list with CurrencyDiffCallback. Each
 * bind sets the row's group type from the next item and passes the holder and item to onItemClick.
 * Each list change scrolls to the top and rebinds every row.
 */
package com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview

import app.ui.adapters.CurrencyDiffCallback
import app.ui.adapters.CurrencyItemView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.aicalc.feature.converter.databinding.ItemCurrencyBinding
import app.currency.ui.CurrencyItem
import app.list2.GroupItemTypeResolver
import app.list2.ListItem
import ui.viewbinding.recyclerViewBinding
import ui.viewbinding2.ViewBindingBinder

class CurrenciesAdapter : ListAdapter<CurrencyItem, CurrenciesAdapter.CurrencyViewHolder>(CurrencyDiffCallback()) {

    /**
     * Called on every bind, not on click; the list view uses it to attach a click listener.
     */
    var onItemClick: ((CurrencyViewHolder, CurrencyItem) -> Unit)? = null

    /**
     * Set on attach. Submitting a list before the adapter is attached throws, since
     * onCurrentListChanged reads this field.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCurrentListChanged(
        previousList: MutableList<CurrencyItem>,
        currentList: MutableList<CurrencyItem>
    ) {
        recyclerView.scrollToPosition(0)
        // Rebinds all rows so each one recomputes its group type against a neighbour that may have
        // changed.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = currentList[position]
        holder.item = item
        val binding = holder.binding

        // For the last row, next is null.
        val next = currentList.getOrNull(holder.bindingAdapterPosition + 1)
        holder.rowView.itemType = GroupItemTypeResolver.resolveForNeighbors(item, next)

        val currency = item.currency
        binding.icon.setCurrency(currency)
        binding.code.text = currency.code
        binding.name.text = item.name
        // Unselected rows hide the check mark entirely, so it takes no space.
        binding.check.visibility = if (item.selected) View.VISIBLE else View.GONE

        onItemClick?.invoke(holder, currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder =
        CurrencyViewHolder(CurrencyItemView(parent.context))

    inner class CurrencyViewHolder(view: CurrencyItemView) : RecyclerView.ViewHolder(view), ListItem {

        val binding: ItemCurrencyBinding by recyclerViewBinding(ViewBindingBinder(ItemCurrencyBinding::class.java)::bind)
        val rowView = view
        override lateinit var item: CurrencyItem
    }
}
