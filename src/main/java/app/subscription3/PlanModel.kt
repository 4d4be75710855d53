/*
 * Holds one plan's formatted and raw price, recurrence, trial days, promotion and SKU; EMPTY has
 * zero price and trial, ForeverRecurrence and "empty" texts.
 */
package app.subscription3

import billing.purchase.ForeverRecurrence
import billing.purchase.RecurrenceType

data class PlanModel(
    val price: String,
    val rawPrice: Double,
    val originalPrice: String?,
    val recurrenceType: RecurrenceType,
    val trialDays: Int,
    val promotion: PromotionStyle?,
    val sku: String,
) {
    companion object {
        val EMPTY = PlanModel(
            "empty", 0.0, null, ForeverRecurrence, 0, null, "empty"
        )
    }
}
