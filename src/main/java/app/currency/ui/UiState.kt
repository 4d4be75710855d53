/*
 * Screen state that pairs a toolbar value of type app.ui2.TutorialScreen with the list of currency
 * rows.
 */
package app.currency.ui

data class UiState(
    val toolbarMode: app.ui2.TutorialScreen,
    val currencies: List<CurrencyItem>,
)
