/*
 * Extension functions that push calculator, history and tab state into view-model UI state.
 * updateCurrencies first recomputes both currency rows through input.updateResults, then rebuilds
 * the UI snapshot from input.state, so that recomputation must come before the update block reads
 * it. groupHistory turns stored history entities into list items with per-day section titles.
 * selectTab picks the tab a selection opens from the keypad mode.
 */
package app.calculator

import app.calc.state.CurrenciesState
import app.calc.state.Row
import app.currency.HistoryEntity
import app.data.Settings
import app.data.localeContext
import app.history.HistoryViewModel
import app.history2.HistoryItem
import input.InputMode as KeypadMode
import app.main.MainViewModel
import app.main.TabItem
import app.main.UiState as MainUiState
import app.math.TokenList
import app.calc.NumberToken
import app.util.numericDigitsAfterComma
import com.calculator.ai.scientific.photo.maths.solver.free.R
import java.text.NumberFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import kotlinx.coroutines.flow.update

internal suspend fun CalculatorViewModel.updateCurrencies(
    currenciesState: CurrenciesState,
    settings: Settings,
) {
    // With no rates loaded the rate passed is 0.0, so a successful top value multiplies out to
    // zero in the other row.
    input.updateResults(
        selectedRow = currenciesState.selectedRow,
        rate = if (this.rates.isNotEmpty()) currenciesState.convertRate(this.rates).value else 0.0,
        isFinal = input.state.isFinal,
    )

    val context = settings.localeContext()
    uiState.update {
        // Without rates there is no rate to show yet: the rate line and its date stay as they are.
        val numericRate = if (this.rates.isEmpty()) it.currencyRate else {
            val rate = currenciesState.convertRate(this.rates)
            val rateValue = rate.value
            // The left side reads one unit of the base, with the 1 formatted for the default
            // locale rather than the settings locale.
            val numeric = "${NumberFormat.getInstance().format(1L)} ${rate.base}"
            // plain rate value with at least 4 fraction digits
            val plainFormat = NumberFormat.getNumberInstance(Locale.ROOT)
            // Shows three digits beyond the value's first significant one, never fewer than 4, e.g.
            // 0.0123 gets 5 digits.
            plainFormat.maximumFractionDigits = (rateValue.numericDigitsAfterComma + 3).coerceAtLeast(4)
            // Locale.ROOT with grouping off gives a bare number with a point as separator;
            // mathInputFormatter then applies the settings locale to it.
            plainFormat.isGroupingUsed = false
            val plainRate = plainFormat.format(rateValue)
            val formattedRate = this.mathInputFormatter.format(
                NumberToken(plainRate),
                settings.localeContext(),
            )
            "$numeric = $formattedRate ${rate.target}"
        }

        it.copy(
            currencyRate = numericRate,
            updateDate = if (this.rates.isEmpty()) it.updateDate else this.updateDateFormatter.formatAsString(LocalDateTime.now()),
            decimalSymbol = context.decimalSymbol,
            topCurrencyState = it.topCurrencyState.copy(
                currency = currenciesState.topCurrency,
                selected = currenciesState.selectedRow == Row.TOP,
                expression = when (currenciesState.selectedRow) {
                    Row.TOP -> this.mathInputFormatter.format(
                        input.state.topCalculation.expression,
                        context,
                    )
                    Row.BOTTOM -> formatResult(
                        result = input.state.topCalculation.result,
                        context = context,
                    )
                },
            ),
            bottomCurrencyState = it.bottomCurrencyState.copy(
                currency = currenciesState.bottomCurrency,
                selected = currenciesState.selectedRow == Row.BOTTOM,
                expression = when (currenciesState.selectedRow) {
                    Row.TOP -> formatResult(
                        result = input.state.bottomCalculation.result,
                        context = context,
                    )
                    Row.BOTTOM -> this.mathInputFormatter.format(
                        input.state.bottomCalculation.expression,
                        context,
                    )
                },
            )
        )
    }
}

@Suppress("REDUNDANT_SUSPEND_MODIFIER")
internal suspend fun HistoryViewModel.groupHistory(settings: Settings, entityList: List<HistoryEntity>) : List<HistoryItem> {
    val context = settings.localeContext()
    // groupBy keeps the order in which each date first appears, so sections follow entityList's
    // order, and same-day entries that are not adjacent still share one section.
    return entityList.groupBy {
        it.date.toLocalDate()
    }.values.flatMap {
        it.mapIndexed { index, history ->
            val isFirstInSection = index == 0
            val expression = itemMapper.formatter.format(history.expression, context)
            // The stored result is a Double, so it is turned back into number tokens to go through
            // the same formatter as the expression.
            val result = itemMapper.formatter.format(TokenList.fromDouble(history.result).tokens, context)
            val date = history.date.toLocalDate()
            // Today and yesterday get string resources; any other date shows day number, full
            // month name and four-digit year.
            val dateTitle = when {
                LocalDate.now().isEqual(date) -> itemMapper.context.getString(R.string.today)
                LocalDate.now().minusDays(1L).isEqual(date) -> itemMapper.context.getString(R.string.yesterday)
                else -> DateTimeFormatter.ofPattern("d MMMM yyyy")
                    .withDecimalStyle(DecimalStyle.ofDefaultLocale())
                    .format(date)
            }
            HistoryItem(
                history.id,
                expression,
                result,
                dateTitle.uppercase(Locale.ROOT),
                isFirstInSection,
            )
        }
    }
}

internal suspend fun MainViewModel.selectTab(mode: KeypadMode, item: TabItem) {
    // The calculator tab resolves to itself only in INPUT mode and to null in any other mode; the
    // converter tab always resolves to itself.
    val newTab = when (item) {
        TabItem.CALCULATOR -> {
            when (mode) {
                KeypadMode.INPUT -> TabItem.CALCULATOR
                else -> null
            }
        }
        TabItem.CONVERTER -> TabItem.CONVERTER
    }
    mutableUiState.value = MainUiState(item, newTab)
}
