/*
 * Runs the subscription screen's no-argument actions, chosen by a numeric code: 0 builds the view
 * model factory, 1 closes the screen, 2 starts a purchase, and any other code shows the trial
 * notice sheet. Every branch except 0 first calls the fragment helper's update. The purchase
 * branch reads the view model's current UI state and config, logs an initiate event, stores the
 * chosen product as pending and then sends StartPurchase. The factory branch wires
 * SubscriptionScreenCallback with code 1 in as the view model initializer.
 */
package app.subscription

import analytics.subscription.FeatureEventBuilder
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import ads.initialization.ProviderRegistry
import app.analytics4.createEvent
import app.analytics4.logEvent
import billing.purchase.ForeverRecurrence
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import interaction.InteractionType
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.getPromotion
import events.AdEvent

internal class SubscriptionScreenAction(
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
                fragment.helper.update()
                // Closing goes through the back dispatcher, so any enabled back callbacks run
                // instead of the activity finishing directly.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                Unit
            }

            // Purchase button
            2 -> {
                fragment.helper.update()
                val model = fragment.viewModel
                val value = model.uiState.value
                val config = model.config
                // The isPurchasing flag selects the product here and is also logged below as
                // trialEnabled.
                val discount = model.findProduct(config.type, value.selectedIndex, value.isPurchasing)
                // A discounted product is used when one exists; otherwise the base product is
                // used.
                val product = discount.discountProduct ?: discount.product
                // The milliseconds since the screen was shown, for example 4500, are turned into a
                // range label for analytics.
                val durationRange = ProviderRegistry.timeRangeLabel(System.currentTimeMillis() - model.viewStartTime)
                val promotion = config.type.getPromotion(value.selectedIndex)
                // A null sku is logged as an empty product name.
                val productName = product.sku ?: ""
                val placement = config.placement
                val paywallCustomization = config.paywallCustomization
                val analyticsType = config.analyticsType
                val type = config.type
                val trialEnabled = value.isPurchasing
                logEvent(
                    createEvent(
                        "SubscriptionInitiate",
                        FeatureEventBuilder(
                            productName,
                            placement,
                            durationRange,
                            analyticsType,
                            promotion,
                            type,
                            trialEnabled,
                            "base_subscription",
                            paywallCustomization
                        )
                    )
                )
                // This is set before StartPurchase is sent, so the pending product is already in
                // place whenever that event is handled.
                model.pendingProduct = product
                model.sendEvent(StartPurchase(product, config.offering))
                Unit
            }

            // "How the trial works" notice
            else -> {
                fragment.helper.update()
                val value = fragment.viewModel.uiState.value
                // The click event is logged only while isPurchasing is true, but the notice is
                // shown either way.
                if (value.isPurchasing) {
                    logEvent(AdEvent("SubscriptionScreenHowTrialWorksClick"))
                }
                val activity = fragment.requireActivity()
                // Ordinals 0, 1 and 2 pick the primary, secondary or tertiary plan. The picked
                // plan may be null.
                val plan = listOf(value.primaryPlan, value.secondaryPlan, value.tertiaryPlan)[value.selectedIndex.ordinal]
                val builder = InteractionDialogConfig.Builder(activity.getString(R.string.subscription_how_trial_works))
                // Forever recurrence takes precedence, then a positive trial length, then the
                // renewal text. For example, trialDays 7 formats the notice with 7, and a null
                // plan falls through to renewal because its trial days default to 0.
                val string = if (plan?.recurrenceType == ForeverRecurrence) {
                    activity.getString(R.string.subscription_notice_forever)
                } else if ((plan?.trialDays ?: 0) > 0) {
                    // plan cannot be null here, because the previous condition required trialDays
                    // > 0.
                    activity.getString(R.string.subscription_notice_new, plan!!.trialDays)
                } else {
                    activity.getString(R.string.subscription_renewal_new)
                }
                builder.subtitle = string
                builder.primaryButton = InteractionDialogButton(R.string.localization_got_it)
                // The notice opens as a sheet, using the night mode and theme from the fragment's
                // config.
                builder.type = InteractionType.SHEET
                builder.isNightMode = fragment.config.darkTheme
                builder.themeResId = fragment.config.interactionDialogTheme
                val config = builder.build()
                InteractionDialog.start(activity, config)
                Unit
            }
        }
    }
}
