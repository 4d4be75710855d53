/*
 * Collects the converter screen's state: rate and date text, request state, decimal symbol, and
 * both currencies.
 */
package currencyconverter

import app.calculator.RequestState
import app.settings3.DecimalSymbol

data class UiState(
    val currencyRate: String,
    val updateDate: String,
    val requestState: RequestState,
    val decimalSymbol: DecimalSymbol,
    val topCurrencyState: CurrencyState,
    val bottomCurrencyState: CurrencyState,
)
