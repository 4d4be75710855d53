/*
 * Handles the subscription screen's one-argument callbacks, chosen by a numeric code: 0 toggles
 * the trial switch, 1 creates the view model, 2 handles a back press, and any other code selects a
 * plan. Each branch casts its argument to the type it expects, so a mismatched argument throws
 * ClassCastException. The trial branch updates state and then moves the selection onto a
 * purchasable trial product. The back branch either sends a ShowPrileNia event or closes the
 * screen and logs a close event.
 */
package app.subscription

import analytics.subscription.RedistEventBuilder
import androidx.activity.OnBackPressedCallback
import com.zenrolio.foundation.android.userinteraction.subscription.ShowPrileNia
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.PrileNia
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProducts
import app.analytics4.createEvent
import app.analytics4.logEvent
import productlookup.select
import events.AdEvent
import prefs.PreferenceStore
import subscriptionconfig.PlanIndex

internal class SubscriptionScreenCallback(
    val fragment: SubscriptionFragment,
    val callbackId: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (callbackId) {
            // Trial switch toggled
            0 -> {
                val enabled = arg as Boolean
                if (enabled) {
                    logEvent(AdEvent("SubscriptionScreenTrialActivate"))
                }
                fragment.helper.update()
                val viewModel = fragment.viewModel
                val config = viewModel.config
                // The state is updated before the purchasability check, which then reads the
                // selected index from the refreshed UI state.
                viewModel.updateState(enabled)
                if (enabled) {
                    val type = config.type
                    val index = viewModel.uiState.value.selectedIndex
                    // If the selected plan's trial product cannot be bought, the first purchasable
                    // one in FIRST, SECOND, THIRD order is chosen. For example, with FIRST
                    // unavailable and SECOND available, SECOND is selected. If none is
                    // purchasable, the selection falls back to FIRST.
                    if (!viewModel.isPurchasable(type.trialProducts.select(index))) {
                        val products = config.type.trialProducts
                        viewModel.selectIndex(
                            if (viewModel.isPurchasable(products.first)) PlanIndex.FIRST
                            else if (viewModel.isPurchasable(products.second)) PlanIndex.SECOND
                            else if (viewModel.isPurchasable(products.third)) PlanIndex.THIRD
                            else PlanIndex.FIRST
                        )
                    }
                }
                Unit
            }

            // View model initializer
            1 -> SubscriptionViewModel(fragment.config)

            // Back press: offer the follow-up once, otherwise close the screen
            2 -> {
                val callback = arg as OnBackPressedCallback
                // Disabling the callback first means a later back press skips this handler.
                callback.isEnabled = false
                val viewModel = fragment.viewModel
                val config = viewModel.config
                // A screen that is already purchased skips the follow-up and goes straight to
                // closing.
                if (!viewModel.uiState.value.isPurchased) {
                    val type = config.type
                    // Only Standard subscription types carry a follow-up.
                    val prileNia = if (type is SubscriptionType.Standard) {
                        type.prileNia
                    } else {
                        null
                    }
                    if (prileNia != null) {
                        // first throws NoSuchElementException if no offering matches the follow-up
                        // product.
                        val offering = viewModel.offerings.first { it.product == prileNia.product }
                        val shouldShowPrileNia =
                            if (prileNia !is PrileNia.ExtendedTrial || offering.trial > 0) {
                                !PreferenceStore().getBoolean("subscription_followup_offer_shown", false)
                            } else {
                                false
                            }
                        if (shouldShowPrileNia) {
                            viewModel.sendEvent(ShowPrileNia(prileNia, offering, viewModel.viewStartTime))
                            // Returning here skips both the close event and the SubscriptionClose
                            // analytics.
                            return Unit
                        }
                    }
                }
                viewModel.sendEvent(CloseSubscription)
                val placement = config.placement
                val paywallCustomization = config.paywallCustomization
                val analyticsType = config.analyticsType
                val type = config.type
                logEvent(
                    createEvent(
                        "SubscriptionClose",
                        RedistEventBuilder(placement, analyticsType, type, paywallCustomization)
                    )
                )
                Unit
            }

            // Plan selected
            else -> {
                // Any code other than 0, 1 or 2 lands here, and its argument must be a PlanIndex.
                val planIndex = arg as PlanIndex
                fragment.helper.update()
                fragment.viewModel.selectIndex(planIndex)
                Unit
            }
        }
    }
}
