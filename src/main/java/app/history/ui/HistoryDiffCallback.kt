/*
 * Tells DiffUtil that two history items are the same item when they are equal, and have the same
 * contents when their ids match.
 */
package app.history.ui

import androidx.recyclerview.widget.DiffUtil
import app.history2.HistoryItem

internal class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryItem>() {

    override fun areItemsTheSame(
        oldItem: HistoryItem,
        newItem: HistoryItem,
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: HistoryItem,
        newItem: HistoryItem,
    ) = oldItem.id == newItem.id
}
