package app.ui.adapters

import androidx.recyclerview.widget.a0_2
import app.currency.ui.CurrencyItem

class CurrencyDiffCallback : a0_2<CurrencyItem>() {

    // Compares the whole item.
    override fun a(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
        // Contents differ, so the row is redrawn even if it stays the same item.
        return oldItem == newItem
    }

    // Compares only the currency of the items.
    override fun b(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
        // This uses reference identity: an equal but separate currency instance counts as a
        // different item.
        return oldItem.currency === newItem.currency
    }
}
