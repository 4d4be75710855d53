/*
 * Classifies a list row's place in a group from whether it and the row after it are enabled,
 * giving the type the divider decoration reads.
 */
package app.list2

import androidx.recyclerview.widget.RecyclerView
import android.view.View

internal object GroupItemTypeResolver {

    /**
     * The view must sit in a holder that is a ListItem; the next row counts as absent when it is
     * not laid out or is not a ListItem.
     */
    fun resolve(parent: RecyclerView, view: View): GroupItemType {

        val holder = parent.findContainingViewHolder(view) as ListItem
        val item = holder.item
        val nextItem = (parent.findViewHolderForAdapterPosition(
            (holder as RecyclerView.ViewHolder).bindingAdapterPosition + 1
        ) as? ListItem)?.item

        return resolveForNeighbors(item = item, next = nextItem)

    }

    fun resolveForNeighbors(item: Selectable, next: Selectable?): GroupItemType {

        return when {
            // Example: rows enabled, disabled, disabled, enabled give TOP, INNER, LAST, then
            // SINGLE for the final row.
            item.isEnabled && next != null && !next.isEnabled -> GroupItemType.TOP_GROUP_ITEM

            !item.isEnabled && next != null && !next.isEnabled -> GroupItemType.INNER_GROUP_ITEM

            item.isEnabled && next == null -> GroupItemType.SINGLE_ITEM

            item.isEnabled && next != null && next.isEnabled -> GroupItemType.SINGLE_ITEM

            else -> GroupItemType.LAST_GROUP_ITEM
        }
    }

}
