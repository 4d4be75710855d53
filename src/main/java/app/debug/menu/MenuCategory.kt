package app.debug.menu

/**
 * A titled group of debug-menu items, shown expanded or collapsed.
 */
data class MenuCategory(
    val title: String,
    val description: String? = null,
    val expanded: Boolean = false
)
