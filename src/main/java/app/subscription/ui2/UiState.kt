/*
 * Immutable snapshot of the subscription screen: a loading flag, the three plans and which one is
 * selected, button texts, trial toggle state and several boolean display switches. The companion's
 * empty value is the starting state, with loading on, before any plan data exists.
 */
package app.subscription.ui2

import app.subscription3.PlanModel
import billing.purchase.ForeverRecurrence
import app.subscription.plans.PlanIndex

data class UiState(
    val isLoading: Boolean,
    val periodDurationExplicit: Boolean,
    val firstPlan: PlanModel,
    val secondPlan: PlanModel,
    val thirdPlan: PlanModel,
    val selectedPlanIndex: PlanIndex,
    val subscriptionButtonText: CharSequence?,
    val subscriptionButtonTrialText: CharSequence?,
    val isTrialToggleVisible: Boolean,
    val isTrialToggleChecked: Boolean,
    val oldInfoText: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
) {
    companion object {
        /**
         * One placeholder plan with a blank title and offer id and zero prices, shared by all
         * three plan slots of empty.
         */
        private val emptyPlan = PlanModel(
            localizedTitle = "",
            defaultPriceMicros = .0,
            trialDays = null,
            recurrence = ForeverRecurrence,
            defaultPrice = 0,
            defaultPeriod = null,
            offerId = "",
        )

        val empty = UiState(
            isLoading = true,
            periodDurationExplicit = false,
            firstPlan = emptyPlan,
            secondPlan = emptyPlan,
            thirdPlan = emptyPlan,
            selectedPlanIndex = PlanIndex.SECOND,
            subscriptionButtonText = null,
            subscriptionButtonTrialText = null,
            isTrialToggleVisible = false,
            isTrialToggleChecked = false,
            oldInfoText = true,
            priceSizeFix = false,
            showForeverPrice = false,
        )
    }
}
