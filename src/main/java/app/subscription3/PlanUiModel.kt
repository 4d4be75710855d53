/*
 * Display-ready strings and flags for one plan button; setData compares whole instances to skip
 * unchanged updates.
 */
package app.subscription3

data class PlanUiModel(
    val loading: Boolean,
    val period: String,
    val price: String,
    val originalPrice: String?,
    val paymentInterval: String?,
    val installmentPrice: String?,
    val installmentPaymentInterval: String?,
    val oneTimePayment: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
)
