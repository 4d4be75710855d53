package app.calculator

import java.time.LocalDateTime
import app.calc.state.CurrenciesState
import app.calc.state.PersistenceController
import app.calc.state.PersistentState
import app.calc.state.Row
import app.coroutines.CoroutineDispatchers
import app.currency.CurrencyRate
import app.data.Settings2
import app.data.SettingsController
import app.data.toUiModel
import app.format.MathInputFormatter
import keypad.CalculatorKey
import app.math.CalculationResult
import app.math.ExpressionEditor2
import app.math.TokenList
import app.money.Currency2
import app.settings3.DecimalSymbol
import app.tokens.OperatorToken
import app.tokens.Operators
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
import kotlinx.coroutines.runBlocking
import org.javia.arity.SyntaxException
import org.jetbrains.annotations.NotNull

class CalculatorViewModel(
    @NotNull coroutineScope: CoroutineScope,
    @NotNull dispatchers: CoroutineDispatchers,
    @NotNull private val settingsController: SettingsController,
    @NotNull private val currencyRatesRepository: RatesRepository,
    @NotNull private val persistenceController: PersistenceController,
    @NotNull private val updateDateFormatter: UpdateDateFormatter,
    @NotNull private val mathInputFormatter: MathInputFormatter,
) {

    private var settings: Settings2
    private val input: CalculatorSession
    private var lastUpdate: LocalDateTime
    private var state: CurrenciesState
    private var rates: List<CurrencyRate>

    val rateRequestState: Flow<RequestState>

    private val uiState: MutableStateFlow<UiState>

    val uiStateFlow: StateFlow<UiState>

    init {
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
                RequestState.Success, RequestState.Error -> flow { emit(requestState) }
                RequestState.Idle, RequestState.Loading -> flowOf(requestState)
            }
            emitAll(requestStates)
        }

        val uiState = MutableStateFlow(
            UiState(
                topPrints = "",
                bottomPrints = "",
                requestState = RequestState.Idle,
                settings = settings.toUiModel(),
                topCurrency = CurrencyState(
                    currency = state.topCurrency,
                    isSelected = state.selectedRow == Row.TOP,
                    value = "0",
                ),
                bottomCurrency = CurrencyState(
                    currency = state.bottomCurrency,
                    isSelected = state.selectedRow == Row.BOTTOM,
                    value = "0",
                ),
            )
        )
        val uiStateFlow = uiState.asStateFlow()
        this.uiState = uiState
        this.uiStateFlow = uiStateFlow

        combine(
            combine(
                currencyRatesRepository.getRates().onEach { currencyRates ->
                    if (currencyRates != null) {
                        this.rates = currencyRates.rates
                        this.lastUpdate = currencyRates.timestamp
                    }
                },
                persistenceController.stateFlow(),
            ) { currencyRates, persistentState ->
                this.state = persistentState.currenciesState
                currencyRates
            },
            settingsController.settingsFlow().onEach { this.settings = it },
        ) { _, _ ->
            uiState.update { it.copy(settings = this.settings.toUiModel()) }
        }
            .flowOn(dispatchers.default)
            .launchIn(coroutineScope)

        rateFlow.transformLatest { requestState ->
            val requestStates = when (requestState) {
                RequestState.Success, RequestState.Error -> flow { emit(requestState) }
                RequestState.Idle, RequestState.Loading -> flowOf(requestState)
            }
            emitAll(requestStates)
        }
            .onEach { requestState -> uiState.update { it.copy(requestState = requestState) } }
            .launchIn(coroutineScope)
    }

    private fun CurrenciesState.convertRate(rates: List<CurrencyRate>): CurrencyRate {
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
        val from = rates.first { it.rate == src }.value
        val to = rates.first { it.rate == dst }.value
        return CurrencyRate(
            base = src,
            rate = dst,
            value = to / from
        )
    }

    private fun formatResult(result: CalculationResult, decimalSymbol: DecimalSymbol): CharSequence =
        when (result) {
            is CalculationResult.SuccessResult -> {
                if (!result.value.isNaN()) {
                    mathInputFormatter(
                        TokenList.fromDoublePrecision(
                            result.value,
                            20,
                            true
                        )!!, decimalSymbol
                    )
                } else if (!result.intermediateCalculation) "Undefined" else ""
            }

            is CalculationResult.ErrorResult -> when {
                result.error is EmptyExpressionException -> "0"
                result.error is ArithmeticException || result.error is SyntaxException && !result.intermediateCalculation -> "Error"
                else -> ""
            }
        }

    suspend fun updateCurrencySide(row: Row): CurrenciesState? {
        if (state.selectedRow == row) return null
        var currenciesState = state
        persistenceController.updateData { persistentState ->
            currenciesState = state.copy(selectedRow = row)
            persistentState.copy(currenciesState = currenciesState)
        }
        return currenciesState
    }

    fun onKeyPress(key: CalculatorKey) {
        when (key) {
            CalculatorKey.AllClear -> this.input.input.clear()
            CalculatorKey.NEGATE -> this.input.appendToken(OperatorToken(Operators.NEGATE))
            CalculatorKey.Percent -> this.input.appendToken(OperatorToken(Operators.PERCENT))
            CalculatorKey.Divide -> this.input.appendToken(OperatorToken(Operators.DIVIDE))
            CalculatorKey.Digit7 -> this.input.appendText("7")
            CalculatorKey.Digit8 -> this.input.appendText("8")
            CalculatorKey.Digit9 -> this.input.appendText("9")
            CalculatorKey.Multiply -> this.input.appendToken(OperatorToken(Operators.MULTIPLY))
            CalculatorKey.Digit4 -> this.input.appendText("4")
            CalculatorKey.Digit5 -> this.input.appendText("5")
            CalculatorKey.Digit6 -> this.input.appendText("6")
            CalculatorKey.Subtract -> this.input.appendToken(OperatorToken(Operators.MINUS))
            CalculatorKey.Digit1 -> this.input.appendText("1")
            CalculatorKey.Digit2 -> this.input.appendText("2")
            CalculatorKey.Digit3 -> this.input.appendText("3")
            CalculatorKey.Add -> this.input.appendToken(OperatorToken(Operators.PLUS))
            CalculatorKey.Digit0 -> this.input.appendText("0")
            CalculatorKey.Decimal -> this.input.appendText(".")
            CalculatorKey.Clear -> this.input.input.backspace()
            CalculatorKey.Equals -> {
                val tokens = this.input.input.reader
                val result = this.input.evaluator.evaluate(
                    ExpressionEditor2().also {
                        it.insertTokens(tokens)
                        it.closeParentheses()
                    },
                    false
                )
                if (result is CalculationResult.SuccessResult) {
                    this.input.input.clear()
                    this.input.input.insert(TokenList.fromDouble(result.value))
                }
            }
            else -> Unit
        }
        this.input.updateResults(
            state.selectedRow,
            result = state.convertRate(rates).value,
            showPrints = key != CalculatorKey.Equals,
        )
        uiState.update { current ->
            val decimalSymbol = settings.decimalSymbol
            val topCurrency = current.topCurrency.copy(
                value = when (state.selectedRow) {
                    Row.TOP -> mathInputFormatter(this.input.results.top.tokens, decimalSymbol)
                    Row.BOTTOM -> formatResult(this.input.results.top.result, decimalSymbol)
                }
            )
            val bottomValue = when (state.selectedRow) {
                Row.TOP -> formatResult(this.input.results.bottom.result, decimalSymbol)
                Row.BOTTOM -> mathInputFormatter(this.input.results.bottom.tokens, decimalSymbol)
            }
            current.copy(
                topCurrency = topCurrency,
                bottomCurrency = current.bottomCurrency.copy(value = bottomValue),
            )
        }
    }

    suspend fun refreshIfNeeded(): Boolean =
        if (uiStateFlow.value.requestState == RequestState.Idle) {
            currencyRatesRepository.fetchRates()
            true
        } else false

}
