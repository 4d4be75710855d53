/*
 * Drives a two-row currency calculator: it loads the saved currency pair and settings at
 * construction, keeps rates, persisted state and settings current through flows launched in the
 * given scope, and exposes everything the screen shows as one UiState. Key presses edit the
 * CalculatorSession, which recomputes both rows with the conversion rate for the selected row. The
 * selected row shows the typed expression and the other row the formatted result. Rate refreshes
 * go through the repository's request state, which this class turns back to Idle three seconds
 * after a request ends.
 */
package app.calculator

import java.time.LocalDateTime
import app.calc.state.CurrenciesState
import app.calc.state.PersistenceController
import app.calc.state.PersistenceRepository
import app.calc.state.PersistentState
import app.calc.state.Row
import app.activity.CoroutineDispatchers
import app.currency.CurrencyRate
import app.data.Settings as Settings2
import app.data.SettingsController
import app.data.localeContext
import app.factory.NumberFormatterConfig
import app.format.MathInputFormatter
import keypad.CalculatorKey
import app.math.CalculationResult
import app.math.ExpressionEditor2
import app.math.TokenList
import app.math.TrigFunctions
import currency.Currency as Currency2
import app.calc.OperatorToken
import app.calc.Operators
import com.zenrolio.aicalc.math.model.EmptyExpressionException
import currencyconverter.CurrencyState
import currencyconverter.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.javia.arity.SyntaxException
import org.jetbrains.annotations.NotNull

/**
 * Requires currencyRatesRepository to be a CurrencyRatesRepository and persistenceController to be
 * a PersistenceRepository, because the constructor casts them to reach the request state and the
 * data flow; any other implementation fails with ClassCastException during construction.
 */
class CalculatorViewModel(
    @NotNull coroutineScope: CoroutineScope,
    @NotNull dispatchers: CoroutineDispatchers,
    @NotNull private val settingsController: SettingsController,
    @NotNull private val currencyRatesRepository: RatesRepository,
    @NotNull private val persistenceController: PersistenceController,
    @NotNull internal val updateDateFormatter: UpdateDateFormatter,
    @NotNull internal val mathInputFormatter: MathInputFormatter,
) {

    private var settings: Settings2
    internal val input: CalculatorSession
    /**
     * Timestamp of the rates last read from the local store; it stays LocalDateTime.MIN until the
     * first non-null rates arrive.
     */
    var lastUpdate: LocalDateTime
        private set
    /**
     * Currency pair and selected row, replaced on every persisted-data emission so that key
     * presses use the current row.
     */
    private var state: CurrenciesState
    /**
     * Latest rate list from the local store; it stays empty until rates arrive, and until then
     * onKeyPress converts with a rate of 0.0.
     */
    internal var rates: List<CurrencyRate>

    val rateRequestState: Flow<RequestState>

    internal val uiState: MutableStateFlow<UiState>

    val uiStateFlow: StateFlow<UiState>

    init {
        // runBlocking makes the first persisted state and settings available before any flow
        // emits, at the cost of blocking the constructing thread; a null read falls back to the
        // defaults.
        val state = runBlocking { persistenceController.readFirst() }?.currenciesState ?: PersistentState.DEFAULT.currenciesState
        val settings = runBlocking { settingsController.firstSettings() } ?: Settings2.DEFAULT
        this.settings = settings
        this.input = CalculatorSession()
        this.lastUpdate = LocalDateTime.MIN
        this.state = state
        this.rates = emptyList()
        val rateFlow = (currencyRatesRepository as CurrencyRatesRepository).rateState

        // Finished requests go through a flow of their own, pending ones are passed on as they are
        this.rateRequestState = rateFlow.transformLatest { requestState ->
            val requestStates = when (requestState) {
                RequestState.Success, RequestState.Error -> flow {
                    // A finished request shows for 3 s, then the rates may be refreshed again.
                    emit(requestState)
                    delay(3000L)
                    emit(RequestState.Idle)
                }
                RequestState.Idle, RequestState.Loading -> flowOf(requestState)
            }
            emitAll(requestStates)
        }

        // Starts with both rows at "0" and empty rate text; the selected flags follow the stored
        // selected row.
        val uiState = MutableStateFlow(
            UiState(
                currencyRate = "",
                updateDate = "",
                requestState = RequestState.Idle,
                decimalSymbol = settings.localeContext().decimalSymbol,
                topCurrencyState = CurrencyState(
                    currency = state.topCurrency,
                    selected = state.selectedRow == Row.TOP,
                    expression = "0",
                ),
                bottomCurrencyState = CurrencyState(
                    currency = state.bottomCurrency,
                    selected = state.selectedRow == Row.BOTTOM,
                    expression = "0",
                ),
            )
        )
        val uiStateFlow = uiState.asStateFlow()
        this.uiState = uiState
        this.uiStateFlow = uiStateFlow

        // Re-runs updateCurrencies whenever rates, persisted data or settings emit. The onEach
        // steps and the inner combine write rates, lastUpdate, state and settings first, so
        // updateCurrencies reads the latest values. combine emits only after each of its sources
        // has emitted once.
        combine(
            combine(
                currencyRatesRepository.getRates().onEach { currencyRates ->
                    if (currencyRates != null) {
                        this.rates = currencyRates.rates
                        this.lastUpdate = currencyRates.timestamp
                    }
                },
                (persistenceController as PersistenceRepository).getDataFlow(),
            ) { currencyRates, persistentState ->
                this.state = persistentState.currenciesState
                currencyRates
            },
            settingsController.settingsFlow().onEach { this.settings = it },
        ) { _, _ ->
            updateCurrencies(this.state, this.settings)
        }
            .flowOn(dispatchers.default)
            .launchIn(coroutineScope)

        // Same timing as rateRequestState, but collected here so that every request state,
        // including the Idle that follows a finished request, is copied into uiState.requestState;
        // refreshIfNeeded depends on that Idle.
        rateFlow.transformLatest { requestState ->
            val requestStates = when (requestState) {
                RequestState.Success, RequestState.Error -> flow {
                    // A finished request shows for 3 s, then the rates may be refreshed again.
                    emit(requestState)
                    delay(3000L)
                    emit(RequestState.Idle)
                }
                RequestState.Idle, RequestState.Loading -> flowOf(requestState)
            }
            emitAll(requestStates)
        }
            .onEach { requestState -> uiState.update { it.copy(requestState = requestState) } }
            .launchIn(coroutineScope)
    }

    /**
     * Derives the rate from the selected row's currency to the other row's, taking both values in
     * the list as quoted against one common base. Example: top EUR at 0.9 and bottom GBP at 0.8
     * with TOP selected give EUR to GBP at 0.8 / 0.9 ≈ 0.889; with BOTTOM selected it is 0.9 / 0.8
     * = 1.125. first throws NoSuchElementException if either currency has no entry.
     */
    internal fun CurrenciesState.convertRate(rates: List<CurrencyRate>): CurrencyRate {
        val topCurrency: Currency2 = this.topCurrency
        val bottomCurrency: Currency2 = this.bottomCurrency
        val src = when (selectedRow) {
            Row.TOP -> topCurrency
            Row.BOTTOM -> bottomCurrency
        }
        val dst = when (selectedRow) {
            Row.TOP -> bottomCurrency
            Row.BOTTOM -> topCurrency
        }
        val from = rates.first { it.target == src }.value
        val to = rates.first { it.target == dst }.value
        return CurrencyRate(
            base = src,
            target = dst,
            value = to / from
        )
    }

    /**
     * Turns a result into row text: a numeric value is tokenised and formatted with the locale
     * config, while NaN shows "Undefined" only for a final calculation and nothing while typing.
     */
    internal fun formatResult(result: CalculationResult, context: NumberFormatterConfig): CharSequence =
        when (result) {
            is CalculationResult.Success -> {
                if (!result.value.isNaN()) {
                    mathInputFormatter.format(
                        TokenList.fromDoublePrecision(
                            result.value,
                            20,
                            true
                        ).tokens, context
                    )
                } else if (!result.intermediateCalculation) "Undefined" else ""
            }

            is CalculationResult.Error -> when {
                // An empty expression shows "0".
                result.error is EmptyExpressionException -> "0"
                // && binds tighter than ||, so an ArithmeticException always shows "Error" while a
                // SyntaxException does so only for a final calculation; other errors, and syntax
                // errors while typing, show blank.
                result.error is ArithmeticException || result.error is SyntaxException && !result.intermediateCalculation -> "Error"
                else -> ""
            }
        }

    /**
     * Returns null when the row is already selected, so callers can skip work. Otherwise it
     * persists the new row id and returns the state that selectRow produced inside the update
     * block.
     */
    suspend fun updateCurrencySide(row: Row): CurrenciesState? {
        if (state.selectedRow == row) return null
        var currenciesState = state
        persistenceController.updateData { persistentState ->
            currenciesState = selectRow(row, state)
            persistentState.copy(selectedCurrencyRowId = row.id)
        }
        return currenciesState
    }

    /**
     * Applies one key to the session, then recomputes both rows and pushes the formatted texts
     * into uiState; keys that are not listed still trigger that refresh.
     */
    fun onKeyPress(key: CalculatorKey) {
        when (key) {
            CalculatorKey.AllClear -> this.input.input.clear()
            // No NEGATE key on the keypad: CalculatorKey has none.
            // CalculatorKey.NEGATE -> this.input.appendToken(OperatorToken(Operators.NEGATE))
            CalculatorKey.Percent -> this.input.onInput(OperatorToken(Operators.PERCENT))
            CalculatorKey.Divide -> this.input.onInput(OperatorToken(Operators.DIVIDE))
            CalculatorKey.Digit7 -> this.input.appendText("7")
            CalculatorKey.Digit8 -> this.input.appendText("8")
            CalculatorKey.Digit9 -> this.input.appendText("9")
            CalculatorKey.Multiply -> this.input.onInput(OperatorToken(Operators.TIMES))
            CalculatorKey.Digit4 -> this.input.appendText("4")
            CalculatorKey.Digit5 -> this.input.appendText("5")
            CalculatorKey.Digit6 -> this.input.appendText("6")
            CalculatorKey.Subtract -> this.input.onInput(OperatorToken(Operators.MINUS))
            CalculatorKey.Digit1 -> this.input.appendText("1")
            CalculatorKey.Digit2 -> this.input.appendText("2")
            CalculatorKey.Digit3 -> this.input.appendText("3")
            CalculatorKey.Add -> this.input.onInput(OperatorToken(Operators.PLUS))
            CalculatorKey.Digit0 -> this.input.appendText("0")
            CalculatorKey.Decimal -> this.input.appendText(".")
            CalculatorKey.Clear -> this.input.input.backspace()
            // Evaluates a copy of the tokens in a fresh editor with open parentheses closed, so
            // the session's expression is replaced only when evaluation succeeds and stays as
            // typed on failure. Example: the tokens for "(2+3" are evaluated as "(2+3)", and the
            // input becomes 5.
            CalculatorKey.Equals -> {
                val tokens = this.input.input.tokens.tokens
                val result = TrigFunctions.evaluateResult(
                    ExpressionEditor2().also {
                        it.insertTokens(tokens)
                        it.closeParentheses()
                    },
                    false
                )
                if (result is CalculationResult.Success) {
                    this.input.input.clear()
                    this.input.input.insertTokens(TokenList.fromDouble(result.value).tokens)
                }
            }
            else -> Unit
        }
        // With no rates loaded, the other row is computed with a rate of 0.0.
        this.input.updateResults(
            state.selectedRow,
            rate = if (rates.isNotEmpty()) state.convertRate(rates).value else 0.0,
            isFinal = key != CalculatorKey.Equals,
        )
        // The selected row shows the editable expression and the other row the converted result,
        // so switching rows swaps which side is editable.
        uiState.update { current ->
            val decimalSymbol = settings.localeContext()
            val topCurrency = current.topCurrencyState.copy(
                expression = when (state.selectedRow) {
                    Row.TOP -> mathInputFormatter.format(this.input.state.topCalculation.expression, decimalSymbol)
                    Row.BOTTOM -> formatResult(this.input.state.topCalculation.result, decimalSymbol)
                }
            )
            val bottomValue = when (state.selectedRow) {
                Row.TOP -> formatResult(this.input.state.bottomCalculation.result, decimalSymbol)
                Row.BOTTOM -> mathInputFormatter.format(this.input.state.bottomCalculation.expression, decimalSymbol)
            }
            current.copy(
                topCurrencyState = topCurrency,
                bottomCurrencyState = current.bottomCurrencyState.copy(expression = bottomValue),
            )
        }
    }

    /**
     * Starts a fetch only while the request state is Idle, so it returns false during loading and
     * during the three seconds a finished request is shown. true means a fetch ran, not that it
     * succeeded.
     */
    suspend fun refreshIfNeeded(): Boolean =
        if (uiStateFlow.value.requestState == RequestState.Idle) {
            currencyRatesRepository.fetchRates()
            true
        } else false

}
