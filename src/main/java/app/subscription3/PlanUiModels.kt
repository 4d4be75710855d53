/*
 * Turns a plan, or its absence, into the texts of a plan button. A null plan gives a loading
 * placeholder that keeps only the two display flags. Otherwise the recurrence period picks a
 * period label, an interval label and a week count. The week count splits the raw price into a
 * per-week installment. A plan that is not recurring counts as lifetime.
 */
package app.subscription3

import android.content.Context
import app.subscription2.formatPrice
import billing.purchase.ForeverRecurrence
import billing.purchase.RecurrencePeriod
import billing.purchase.RecurringPlan
import com.calculator.ai.scientific.photo.maths.solver.free.R
import plansui.PlansUiState

/**
 * What a plan button shows for [plan] (null while the prices are not loaded yet): the period, the
 * price with its interval, the price per week as the installment, and the state's display flags.
 */
fun PlanModel?.toUiModel(context: Context, state: PlansUiState): PlanUiModel {
    // Placeholder: loading is true, period and price are empty, the other texts are null,
    // oneTimePayment is false and both flags come from the state.
    val plan = this ?: return PlanUiModel(true, "", "", null, null, null, null, false, state.hasDisplayFlag, state.hasDiscountFlag)
    // Any recurrence type other than RecurringPlan gives a null period, which the code below
    // treats as lifetime.
    val period = (plan.recurrenceType as? RecurringPlan)?.period
    val periodText = when {
        period == null -> R.string.subscription_period_lifetime
        // The state chooses between two sets of period labels, the _week style or the _weekly
        // style.
        state.isPeriodDurationExplicit -> when (period) {
            RecurrencePeriod.WEEKLY -> R.string.subscription_period_week
            RecurrencePeriod.MONTHLY -> R.string.subscription_period_month
            RecurrencePeriod.TRIMONTHLY -> R.string.subscription_period_3_months
            RecurrencePeriod.SEMIANNUALLY -> R.string.subscription_period_6_months
            RecurrencePeriod.ANNUALLY -> R.string.subscription_period_year
        }
        else -> when (period) {
            RecurrencePeriod.WEEKLY -> R.string.subscription_period_weekly
            RecurrencePeriod.MONTHLY -> R.string.subscription_period_monthly
            RecurrencePeriod.TRIMONTHLY -> R.string.subscription_period_quarterly
            RecurrencePeriod.SEMIANNUALLY -> R.string.subscription_period_semiannual
            RecurrencePeriod.ANNUALLY -> R.string.subscription_period_annual
        }
    }
    // Lifetime plans get no payment interval.
    val interval = when (period) {
        null -> null
        RecurrencePeriod.WEEKLY -> R.string.subscription_interval_week
        RecurrencePeriod.MONTHLY -> R.string.subscription_interval_month
        RecurrencePeriod.TRIMONTHLY -> R.string.subscription_interval_3_months
        RecurrencePeriod.SEMIANNUALLY -> R.string.subscription_interval_6_months
        RecurrencePeriod.ANNUALLY -> R.string.subscription_interval_year
    }?.let(context::getString)
    // The week counts are fixed: a month counts as 4 weeks, a quarter as 13, a half year as 26 and
    // a year as 52. Lifetime counts as 1. Each when lists every period with no else, so a new
    // period fails to compile until it is mapped.
    val weeks = when (period) {
        null, RecurrencePeriod.WEEKLY -> 1
        RecurrencePeriod.MONTHLY -> 4
        RecurrencePeriod.TRIMONTHLY -> 13
        RecurrencePeriod.SEMIANNUALLY -> 26
        RecurrencePeriod.ANNUALLY -> 52
    }
    // One-week plans and lifetime plans show their full price unchanged as the installment.
    val installmentPrice = if (weeks == 1) {
        plan.price
    } else {
        // Sends formatPrice the per-week amount, the full raw price times a million as a Long, and
        // the formatted price. For example, a yearly rawPrice of 26.0 sends 0.5 and 26 000 000. A
        // null result falls back to the full price.
        formatPrice(plan.rawPrice / weeks, (plan.rawPrice * 1_000_000).toLong(), plan.price) ?: plan.price
    }
    return PlanUiModel(
        loading = false,
        period = context.getString(periodText),
        price = plan.price,
        originalPrice = plan.originalPrice,
        paymentInterval = interval,
        installmentPrice = installmentPrice,
        installmentPaymentInterval = if (period == null) null else context.getString(R.string.subscription_interval_week),
        oneTimePayment = plan.recurrenceType == ForeverRecurrence,
        priceSizeFix = state.hasDisplayFlag,
        showForeverPrice = state.hasDiscountFlag,
    )
}
