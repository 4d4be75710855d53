package app.subscription

import analytics.subscription.FeatureEventBuilder
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.interaction.DialogType
import billing.purchase.ForeverRecurrence
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.getPromotion
import events.AdEvent
import events.DurationRangeFormatter
import events.DurationRangeType
import helpers.Analytics
import pricing.PlanDetails
import tracking.AnalyticsTracker
import uistate.PlansUiState
import utils.FeatureListUtils

/**
 * One callable per screen action, selected by action: 0 builds the view model factory, 1 closes, 2
 * starts a purchase, any other value shows the trial notice.
 */
class SubscriptionScreenAction(
    val fragment: SubscriptionFragment,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            // Factory that creates the subscription view model
            0 -> {
                val builder = InitializerViewModelFactoryBuilder()
                @Suppress("UNCHECKED_CAST")
                val initializer = SubscriptionScreenCallback(fragment, 1) as CreationExtras.() -> SubscriptionViewModel
                builder.addInitializer(SubscriptionViewModel::class, initializer)
                builder.build()
            }

            // Close button
            1 -> {
                fragment.helper.onUserAction()
                // Closes through the back dispatcher so the registered back callback still runs.
                fragment.requireActivity().onBackPressedDispatcher.d()
                Unit
            }

            // Purchase button
            2 -> {
                fragment.helper.onUserAction()
                val model = fragment.viewModel
                val stateFlow = model.uiState.stateFlow
                val value = stateFlow.value as PlansUiState
                val config = model.config
                val discount = SubscriptionViewModel.getProductWithDiscount(
                    config.type,
                    value.selectedPlan,
                    value.isTrialEnabled
                )
                // A discounted product, when present, wins over the base product for both
                // analytics and purchase.
                val product = discount.discountProduct ?: discount.product
                // Time on screen is measured from when the model opened; for example 4500 ms later
                // is formatted into a duration range.
                val durationRange = DurationRangeFormatter.format(
                    System.currentTimeMillis() - model.openTimeMillis,
                    DurationRangeType::class.java
                )
                val promotion = getPromotion(config.type, (stateFlow.value as PlansUiState).selectedPlan)
                val productName = FeatureListUtils.productName(product)
                val placement = config.placement
                val paywallCustomization = config.paywallCustomization
                val analyticsType = config.analyticsType
                val type = config.type
                val trialEnabled = (stateFlow.value as PlansUiState).isTrialEnabled
                AnalyticsTracker.logEvent(
                    AnalyticsTracker.createEvent(
                        "SubscriptionInitiate",
                        FeatureEventBuilder(
                            productName,
                            placement,
                            durationRange!!,
                            analyticsType,
                            promotion,
                            type,
                            trialEnabled,
                            "base_subscription",
                            paywallCustomization
                        )
                    )
                )
                // Selected product is stored before StartPurchase is sent, so it is already set
                // when the event is handled.
                model.selectedProduct = product
                model.sendEvent(StartPurchase(product, config.offering))
                Unit
            }

            // "How the trial works" notice
            else -> {
                fragment.helper.onUserAction()
                // The click is logged only when the trial toggle is on, but the notice is shown
                // either way.
                if ((fragment.viewModel.uiState.stateFlow.value as PlansUiState).isTrialEnabled) {
                    AnalyticsTracker.logEvent(AdEvent("SubscriptionScreenHowTrialWorksClick"))
                }
                val activity = fragment.requireActivity()
                val value = fragment.viewModel.uiState.stateFlow.value as PlansUiState
                val builder = InteractionDialogConfig.Builder(Analytics.dialogTitle(value, activity))
                // Forever plans get their own text; otherwise a positive trial length picks the
                // trial notice with the day count, and zero days falls back to renewal text.
                val string = if (PlanDetails.of(value).period == ForeverRecurrence) {
                    activity.getString(R.string.subscription_notice_forever)
                } else if (PlanDetails.of(value).trialDays > 0) {
                    activity.getString(R.string.subscription_notice_new, PlanDetails.of(value).trialDays)
                } else {
                    activity.getString(R.string.subscription_renewal_new)
                }
                builder.message = string
                builder.positiveButton = InteractionDialogButton(R.string.localization_got_it)
                builder.type = DialogType.SHEET
                builder.isDarkTheme = fragment.config.isDarkTheme
                builder.isVibrationEnabled = fragment.config.isVibrationEnabled
                val config = builder.build()
                InteractionDialog.show(activity, config)
                Unit
            }
        }
    }
}
