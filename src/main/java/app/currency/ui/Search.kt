/*
 * A toolbar mode whose only data is a title string, used for the search state.
 */
package app.currency.ui

data class Search(val title: String) : ToolbarMode
