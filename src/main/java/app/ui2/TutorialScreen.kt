/*
 * A sealed set of toolbar modes, of which Default is a stateless singleton case.
 */
package app.ui2

/**
 * The toolbar's mode: its default look, or the search field with a query ([Search]).
 */
sealed interface TutorialScreen {
    data object Default : TutorialScreen
}
