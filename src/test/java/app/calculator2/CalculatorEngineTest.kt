/*
 * Feeds key sequences to a fresh CalculatorViewModel and reads the numeric value of the result; a
 * result other than Success fails the cast.
 */
package app.calculator2

import app.math.CalculationResult
import app.math.TrigUnit
import keypad.CalculatorKey
import keypad.CalculatorKey.*
import org.junit.Assert.assertEquals
import org.junit.Test

class CalculatorEngineTest {

    private fun value(vararg keys: CalculatorKey): Double {
        // A new view model for each call, so one sequence cannot affect the next.
        val session = CalculatorViewModel(false, TrigUnit.DEGREES, null, emptyList(), true)
        keys.forEach(session::onKey)
        return (session.state.result as CalculationResult.Success).value
    }

    @Test
    fun evaluatesPercentImpliedMultiplicationAndDecimals() {
        // Example: 200 × 10% gives 20, with 10% read as 0.1 of the operand, within 1e-12.
        assertEquals(20.0, value(Digit2, Digit0, Digit0, Multiply, Digit1, Digit0, Percent, Equals), 1e-12)
        // the single paren key closes the open "(" after an operand: 2(3) = 6
        assertEquals(6.0, value(Digit2, LeftParen, Digit3, LeftParen, Equals), 0.0)
        // 2.5 + 1 = 3.5 checks that the decimal key joins the digits into one number.
        assertEquals(3.5, value(Digit2, Decimal, Digit5, Add, Digit1, Equals), 0.0)
    }

    @Test
    fun theParenKeyAfterMinusOpensAParenthesis() {
        // (2−(3)) = −1: after an operator the paren key opens a new "(" instead of closing one
        assertEquals(-1.0, value(LeftParen, Digit2, Subtract, LeftParen, Digit3, Equals), 0.0)
    }
}
