/*
 * Holds the selected tab and a highlighted tab, which is absent by default.
 */
package app.main

data class UiState(
    val selectedTab: TabItem,
    val highlightedTab: TabItem? = null
)
