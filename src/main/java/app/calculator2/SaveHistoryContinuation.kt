/*
 * Writes a State's display settings and expression into persistent storage, with the expression
 * stored as a JSON string.
 */
package app.calculator2

import app.billing3.BillingManager

/**
 * updateData hands over the stored record, and every field not copied here keeps its stored value.
 */
internal suspend fun CalculatorViewModel2.saveHistory(state: CalculatorViewModel.State) {
    persistenceController.updateData {
        it.copy(
            memoryValue = state.memoryValue,
            trigUnitId = state.trigUnit.id,
            secondaryMode = state.secondaryMode,
            calculatorExpression = BillingManager.toJsonString(state.expression),
            intermediateCalculation = state.intermediateCalculation
        )
    }
}
