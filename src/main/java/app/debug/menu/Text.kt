/*
 * A debug menu entry with a title, optional summary and click action.
 */
package app.debug.menu

data class Text(
    val title: String,
    val summary: String? = null,
    val clickListener: MenuItemAction?
) : DebugMenuItem
