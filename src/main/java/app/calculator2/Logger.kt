/*
 * Reads the trigonometric unit from the session state on every call, so a unit change applies to
 * the next evaluation.
 */
package app.calculator2

import app.math.TrigUnit

/**
 * The running calculator session as the evaluation sees it (EngineHolder.engine): tells
 * ExpressionFormatter which angle unit the trigonometric functions use.
 */
class Logger(private val session: CalculatorViewModel) {

    fun isRadians(): Boolean = session.state.trigUnit == TrigUnit.RADIANS
}
