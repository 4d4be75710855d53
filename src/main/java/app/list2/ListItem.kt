/*
 * Implementations expose the item and give its position on request.
 */
package app.list2

/**
 * A list entry pairing a selectable item with its position.
 */
interface ListItem {
    val item: Selectable

    fun getPosition(): Int
}
