package app.debug.menu

/**
 * An entry of the debug menu: a switch (Text is the clickable entry).
 */
sealed interface DebugMenuItem

/**
 * A switch stored under its key; the listener is told of each change.
 */
data class SwitchItem(
    val title: String,
    val summary: String?,
    val key: String?,
    val changeListener: MenuItemChangeListener?
) : DebugMenuItem
