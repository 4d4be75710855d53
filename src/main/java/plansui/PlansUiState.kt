/*
 * Holds one immutable snapshot of the subscription screen's plan state; the three plans stay null
 * until they are loaded.
 */
package plansui

import app.subscription3.PlanModel
import subscriptionconfig.PlanIndex

/**
 * What the subscription screen's prices show: the three plans, the selected one and the trial
 * switch.
 */
data class PlansUiState(
    val primaryPlan: PlanModel?,
    val secondaryPlan: PlanModel?,
    val tertiaryPlan: PlanModel?,
    val selectedIndex: PlanIndex,
    val isTrialEnabled: Boolean,
    val isPurchasing: Boolean,
    val isPurchased: Boolean,
    val isPeriodDurationExplicit: Boolean,
    val hasDisplayFlag: Boolean,
    val hasDiscountFlag: Boolean,
    val discountLabel: String?,
    val trialLabel: String?,
) {
    /**
     * The arguments follow the declared order: isPeriodDurationExplicit is the only true flag, and
     * both labels are null.
     */
    companion object {
        /** Plans not loaded yet (null), the second selected. */
        val DEFAULT = PlansUiState(
            null, null, null, PlanIndex.SECOND, false, false, false, true, false, false, null, null
        )
    }
}
