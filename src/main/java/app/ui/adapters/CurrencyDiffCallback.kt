package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.currency.ui.CurrencyItem

class CurrencyDiffCallback : DiffUtil.ItemCallback<CurrencyItem>() {

    // Compares the whole item.
    override fun areContentsTheSame(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
        // Contents differ, so the row is redrawn even if it stays the same item.
        return oldItem == newItem
    }

    // Compares only the currency of the items.
    override fun areItemsTheSame(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
        // This uses reference identity: an equal but separate currency instance counts as a
        // different item.
        return oldItem.currency === newItem.currency
    }
}
