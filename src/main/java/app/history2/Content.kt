/*
 * Represents the history state that carries a list of history items.
 */
package app.history2

data class Content(val items: List<HistoryItem>) : HistoryState
