/*
 * Turns calculator key presses into edits of a token expression, re-evaluates the expression after
 * each edit, and publishes the result as a State. onKey sends each key to appendText, appendItem,
 * the editor or the memory store. Except for an Equals press while a final result is shown, it
 * then calls recalculate. The flag passed to recalculate chooses between a live preview (true) and
 * a final evaluation (false), which first closes open parentheses. recalculate records the result
 * in the memory store and pushes a new State through setState. setState both updates the state
 * field and queues the value on a buffered channel exposed as stateFlow.
 */
package app.calculator2

import keypad.CalculatorKey
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import app.math.CalculationResult
import app.math.ExpressionEditor2
import app.math.TokenList
import app.math.TrigFunctions
import app.math.TrigUnit
import app.math.ZeroValue
import app.billing3.EngineHolder
import app.calc.NumberToken
import app.calc.Operation
import app.calc.OperatorToken
import app.calc.Operators
import app.calc.Token

/**
 * The constructor values seed the first State. The intermediateCalculation argument is passed only
 * to the first recalculate, and the stored flag is later replaced by the evaluation's own flag.
 */
class CalculatorViewModel(
    secondaryMode: Boolean,
    trigUnit: TrigUnit,
    memoryValue: Double?,
    expression: Iterable<Token>,
    intermediateCalculation: Boolean,
) {
    /**
     * Immutable snapshot published on every change. containsTrigOperator tells whether the angle
     * unit affects the current expression.
     */
    data class State(
        val expression: Iterable<Token>,
        val result: CalculationResult,
        val containsTrigOperator: Boolean,
        val trigUnit: TrigUnit,
        val secondaryMode: Boolean,
        val intermediateCalculation: Boolean,
        val memoryValue: Double?,
    )

    /**
     * BUFFERED capacity lets setState send without suspending. trySend drops a value when the
     * buffer is full, but the state field still holds it.
     */
    private val stateMutable = Channel<State>(Channel.BUFFERED)
    /**
     * consumeAsFlow gives a flow that can be collected only once, and States arrive in the order
     * setState sent them.
     */
    val stateFlow: Flow<State> = stateMutable.consumeAsFlow()
    /**
     * Latest State, which every handler reads to pick its branch; only setState replaces it. The
     * result stays zero until the recalculate in init replaces it.
     */
    internal var state = State(
        expression = expression,
        result = ZeroValue.zero,
        containsTrigOperator = false,
        trigUnit = trigUnit,
        secondaryMode = secondaryMode,
        intermediateCalculation = true,
        memoryValue = memoryValue
    )
    private val evaluator = TrigFunctions()
    /**
     * Holds the tokens being edited: every key handler changes it and recalculate reads it.
     */
    private val inputBuffer = ExpressionEditor2()

    /**
     * The store keeps two values: memory is the last evaluated result, and memoryValue is the
     * stored register shown to the user.
     */
    private val memory = MemoryStore(memoryValue)

    /**
     * Order matters here. The loaded tokens must be in the editor before the first recalculate,
     * and the memory callback is attached only after that first evaluation.
     */
    init {
        EngineHolder.engine = Logger(this)
        inputBuffer.insertTokens(state.expression)
        recalculate(intermediateCalculation)
        /**
         * When the store reports a register change, a new State with only memoryValue changed is
         * published.
         */
        memory.onMemoryChanged = { value ->
            setState(state.copy(memoryValue = value))
        }
    }

    /**
     * showPrinciple starts false. Editing keys set it true to get a live preview. Equals leaves it
     * false, and the memory and inverse keys copy intermediateCalculation, so these keys get a
     * final evaluation when a result is already shown.
     */
    fun onKey(key: CalculatorKey) {
        val secondary = state.secondaryMode
        var showPrinciple = false

        when (key) {
            // Empties the editor and leaves the memory register untouched.
            CalculatorKey.AllClear -> {
                inputBuffer.clear()
                showPrinciple = true
            }
            // Flips only the key state, so functions already inserted keep their form. Later
            // function presses read the value captured in secondary at the top of onKey.
            CalculatorKey.ToggleInv -> {
                setState(state.copy(secondaryMode = !secondary))
                showPrinciple = state.intermediateCalculation
            }
            // Digits and the decimal point go through appendText, which starts a fresh expression
            // if a final successful result is on display.
            CalculatorKey.Digit0 -> {
                appendText("0")
                showPrinciple = true
            }
            CalculatorKey.Digit1 -> {
                appendText("1")
                showPrinciple = true
            }
            CalculatorKey.Digit2 -> {
                appendText("2")
                showPrinciple = true
            }
            CalculatorKey.Digit3 -> {
                appendText("3")
                showPrinciple = true
            }
            CalculatorKey.Digit4 -> {
                appendText("4")
                showPrinciple = true
            }
            CalculatorKey.Digit5 -> {
                appendText("5")
                showPrinciple = true
            }
            CalculatorKey.Digit6 -> {
                appendText("6")
                showPrinciple = true
            }
            CalculatorKey.Digit7 -> {
                appendText("7")
                showPrinciple = true
            }
            CalculatorKey.Digit8 -> {
                appendText("8")
                showPrinciple = true
            }
            CalculatorKey.Digit9 -> {
                appendText("9")
                showPrinciple = true
            }
            CalculatorKey.Decimal -> {
                appendText(".")
                showPrinciple = true
            }
            // Operators, constants and functions go through appendItem, which continues from a
            // final result on display instead of discarding it.
            CalculatorKey.Add -> {
                appendItem(token = OperatorToken(Operators.PLUS))
                showPrinciple = true
            }
            CalculatorKey.Subtract -> {
                appendItem(token = OperatorToken(Operators.MINUS))
                showPrinciple = true
            }
            CalculatorKey.Multiply -> {
                appendItem(token = OperatorToken(Operators.TIMES))
                showPrinciple = true
            }
            CalculatorKey.Divide -> {
                appendItem(token = OperatorToken(Operators.DIVIDE))
                showPrinciple = true
            }
            CalculatorKey.Square -> {
                appendItem(OperatorToken(Operators.SQUARED))
                showPrinciple = true
            }
            CalculatorKey.Cube -> {
                appendItem(OperatorToken(Operators.CUBED))
                showPrinciple = true
            }
            CalculatorKey.Power -> {
                appendItem(OperatorToken(Operators.POWER))
                showPrinciple = true
            }
            CalculatorKey.Root -> {
                appendItem(OperatorToken(Operators.CBRT))
                showPrinciple = true
            }
            CalculatorKey.Percent -> {
                appendItem(OperatorToken(Operators.PERCENT))
                showPrinciple = true
            }
            CalculatorKey.Factorial -> {
                appendItem(OperatorToken(Operators.FACTORIAL))
                showPrinciple = true
            }
            CalculatorKey.Sqrt -> {
                appendItem(OperatorToken(Operators.SQRT))
                showPrinciple = true
            }
            CalculatorKey.Pi -> {
                appendItem(OperatorToken(Operation.PI))
                showPrinciple = true
            }
            CalculatorKey.Euler -> {
                appendItem(OperatorToken(Operation.E))
                showPrinciple = true
            }
            CalculatorKey.LeftParen -> {
                appendItem(OperatorToken(Operators.OPEN_PAREN))
                showPrinciple = true
            }
            CalculatorKey.RightParen -> {
                appendItem(OperatorToken(Operators.RECIPROCAL))
                showPrinciple = true
            }
            // Log goes through trigFunctionFor, so the inverse state swaps LOG10 for LOG2. Ln
            // below is inserted directly and ignores that state.
            CalculatorKey.Log -> {
                appendItem(trigFunctionFor(Operators.LOG10, secondary))
                showPrinciple = true
            }
            CalculatorKey.Ln -> {
                appendItem(OperatorToken(Operators.LN))
                showPrinciple = true
            }
            // Circular and hyperbolic functions become their inverse forms when secondary is on;
            // for example, Sin with secondary on gives ASIN.
            CalculatorKey.Sin -> {
                appendItem(trigFunctionFor(Operators.SIN, secondary))
                showPrinciple = true
            }
            CalculatorKey.Cos -> {
                appendItem(trigFunctionFor(Operators.COS, secondary))
                showPrinciple = true
            }
            CalculatorKey.Tan -> {
                appendItem(trigFunctionFor(Operators.TAN, secondary))
                showPrinciple = true
            }
            CalculatorKey.Sinh -> {
                appendItem(trigFunctionFor(Operators.SINH, secondary))
                showPrinciple = true
            }
            CalculatorKey.Cosh -> {
                appendItem(trigFunctionFor(Operators.COSH, secondary))
                showPrinciple = true
            }
            CalculatorKey.Tanh -> {
                appendItem(trigFunctionFor(Operators.TANH, secondary))
                showPrinciple = true
            }
            CalculatorKey.Clear -> {
                inputBuffer.backspace()
                showPrinciple = true
            }
            // If a final result is already shown, the press returns here and no State is sent.
            // Otherwise showPrinciple stays false, so recalculate closes parentheses and evaluates
            // to a final result.
            CalculatorKey.Equals -> {
                if (!state.intermediateCalculation) return
            }
            CalculatorKey.MemoryStore -> {
                showPrinciple = state.intermediateCalculation
                memory.memoryValue = null
            }
            // Replaces a trailing number with the stored value: 2+5 with 3 stored becomes 2+3.
            // After an operator, as in 2+, the value is appended instead. Nothing happens while no
            // value is stored.
            CalculatorKey.MemoryRecall -> {
                memory.memoryValue?.let { token ->
                    val tokens = TokenList.fromDouble(token)
                    val editor = inputBuffer.editor
                    val lastIndex = editor.sequence.tokens.size - 1
                    if (lastIndex >= 0 && editor.getTokenAt(lastIndex) is NumberToken) {
                        val size = editor.sequence.tokens.size
                        if (size > 0) editor.removeAt(size - 1)
                    }
                    // Each token of the converted value is inserted with the same guard, insert
                    // and reset steps that appendItem uses.
                    for (t in tokens.tokens) {
                        inputBuffer.guardOperator(t)
                        inputBuffer.editor.insertToken(t)
                        inputBuffer.resetPending = false
                    }
                }
                showPrinciple = true
            }
            // Adds the last evaluated result to the register, treating an empty register as 0: an
            // empty register with result 4 gives 4. A NaN result leaves the register unchanged.
            CalculatorKey.MemoryAdd -> {
                showPrinciple = state.intermediateCalculation
                if (!memory.memory.isNaN()) {
                    memory.memoryValue = (memory.memoryValue ?: 0.0) + memory.memory
                }
            }
            // Works like MemoryAdd but subtracts: register 10 with result 4 gives 6.
            CalculatorKey.MemorySubtract -> {
                showPrinciple = state.intermediateCalculation
                if (!memory.memory.isNaN()) {
                    memory.memoryValue = (memory.memoryValue ?: 0.0) - memory.memory
                }
            }
        }
        // Every key that reaches this line re-evaluates and publishes a State, even when nothing
        // changed.
        recalculate(showPrinciple)
    }

    /**
     * Inserts the tokens without clearing the editor first, then shows a live preview.
     */
    fun loadExpression(expressionItems: Iterable<Token>) {
        inputBuffer.insertTokens(expressionItems)
        recalculate(true)
    }

    /**
     * If a final successful result is shown, the result value becomes the new expression so the
     * token applies to it; for example, result 8 followed by Add gives 8+.
     */
    private fun appendItem(token: Token) {
        if (!state.intermediateCalculation && state.result is CalculationResult.Success) {
            inputBuffer.clear()
            inputBuffer.insertTokens(TokenList.fromDouble((state.result as CalculationResult.Success).value).tokens)
        }
        // A trailing number whose input ends in a decimal point gets one backspace before the
        // token is added.
        val last = inputBuffer.tokens.tokens.lastOrNull()
        if (last is NumberToken && last.input.endsWith('.')) {
            inputBuffer.backspace()
        }
        // guardOperator runs before the insert, and resetPending is cleared after it. MemoryRecall
        // repeats these three steps for each token.
        inputBuffer.guardOperator(token)
        inputBuffer.editor.insertToken(token)
        inputBuffer.resetPending = false
    }

    /**
     * After a final successful result, typing starts a new expression. After a final error, the
     * text is added to the existing tokens.
     */
    private fun appendText(text: String) {
        if (!state.intermediateCalculation && state.result is CalculationResult.Success) {
            inputBuffer.clear()
        }
        inputBuffer.insertText(text)
    }

    /**
     * This is the only writer of state. The field is set before sending, so handlers see the new
     * value even if the channel drops it.
     */
    private fun setState(value: State) {
        state = value
        stateMutable.trySend(value)
    }

    /**
     * Sends two States: the first has the flipped unit with the old result, and the second comes
     * from recalculate as a live preview.
     */
    fun toggleAngleUnit() {
        setState(state.copy(trigUnit = if (state.trigUnit == TrigUnit.DEGREES) TrigUnit.RADIANS else TrigUnit.DEGREES))
        recalculate(true)
    }

    /**
     * With the flag false, open parentheses are closed in the editor itself, so they stay closed
     * in the next State's expression. In that mode an error resets the memory operand to 0. During
     * a preview, an error keeps the previous operand.
     */
    private fun recalculate(showPrinceple: Boolean) {
        val expr = inputBuffer
        if (!showPrinceple) expr.closeParentheses()

        val evaluation = TrigFunctions.evaluateResult(expr, showPrinceple)
        when (evaluation) {
            is CalculationResult.Error -> {
                if (!showPrinceple) memory.memory = 0.0
            }
            is CalculationResult.Success -> {
                memory.memory = evaluation.value
            }
        }

        // toList copies the tokens so the State doesn't share the editor's live list.
        // intermediateCalculation follows the evaluation, not the flag passed in.
        setState(
            state.copy(
                expression = expr.tokens.tokens.toList(),
                result = evaluation,
                // Only the plain and inverse circular functions depend on the angle unit
                containsTrigOperator = expr.tokens.tokens.any { token ->
                    val trigFunctionCodes = HashSet<Operation>()
                    trigFunctionCodes.add(Operators.SIN)
                    trigFunctionCodes.add(Operators.COS)
                    trigFunctionCodes.add(Operators.TAN)
                    trigFunctionCodes.add(Operators.ASIN)
                    trigFunctionCodes.add(Operators.ACOS)
                    trigFunctionCodes.add(Operators.ATAN)
                    // Tokens that are not operators map to null and never match.
                    trigFunctionCodes.contains((token as? OperatorToken)?.symbol)
                },
                intermediateCalculation = evaluation.intermediateCalculation,
                memoryValue = memory.memoryValue
            )
        )
    }

    companion object {
        /**
         * The secondary (inverse) key state picks the inverse function; LOG10 switches to LOG2.
         * Any other operation is wrapped unchanged.
         */
        fun trigFunctionFor(operation: Operation, secondary: Boolean): OperatorToken {
            return when (operation) {
                Operators.SIN -> OperatorToken(if (secondary) Operators.ASIN else Operators.SIN)
                Operators.COS -> OperatorToken(if (secondary) Operators.ACOS else Operators.COS)
                Operators.TAN -> OperatorToken(if (secondary) Operators.ATAN else Operators.TAN)
                Operators.SINH -> OperatorToken(if (secondary) Operators.ASINH else Operators.SINH)
                Operators.COSH -> OperatorToken(if (secondary) Operators.ACOSH else Operators.COSH)
                Operators.TANH -> OperatorToken(if (secondary) Operators.ATANH else Operators.TANH)
                Operators.LOG10 -> OperatorToken(if (secondary) Operators.LOG2 else Operators.LOG10)
                else -> OperatorToken(operation)
            }
        }
    }
}
