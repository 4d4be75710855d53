/*
 * Tutorial screen key holding a search query; data class equality compares the query.
 */
package app.ui2

data class Search(val query: String) : TutorialScreen
