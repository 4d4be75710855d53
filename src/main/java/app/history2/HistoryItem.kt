/*
 * Describes one selectable history entry with its id, texts and formatted date.
 */
package app.history2

import app.list2.Selectable

data class HistoryItem(
    val id: Long,
    val expression: CharSequence,
    val result: CharSequence,
    val date: String,
    val isHeadOfGroup: Boolean
) : Selectable {
    /**
     * Only the entry heading a group can be enabled.
     */
    override fun isEnabled(): Boolean = isHeadOfGroup
}
