/*
 * Holds the selected row and the top and bottom currencies; DEFAULT selects the top row with USD
 * on both.
 */
package app.calc.state

import currency.Currency

data class CurrenciesState(
    val selectedRow: Row,
    val topCurrency: Currency,
    val bottomCurrency: Currency,
) {
    companion object {
        val DEFAULT: CurrenciesState = CurrenciesState(
            Row.TOP,
            Currency.USD,
            Currency.USD,
        )
    }
}
