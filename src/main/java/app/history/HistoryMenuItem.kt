/*
 * Sealed, so a when over a menu item must handle Copy, Share and Delete.
 */
package app.history

/**
 * The actions of a history row's menu.
 */
sealed interface HistoryMenuItem {
    data object Copy : HistoryMenuItem
    data object Share : HistoryMenuItem
    data object Delete : HistoryMenuItem
}
