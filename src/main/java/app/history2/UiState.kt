/*
 * Combines the history state with whether the clear-all button is visible.
 */
package app.history2

data class UiState(val clearAllButtonVisible: Boolean, val historyState: HistoryState)
