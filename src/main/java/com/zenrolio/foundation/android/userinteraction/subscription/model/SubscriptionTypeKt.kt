/*
 * Derives promotion data from a subscription type. A plan index selects a promotion only for a
 * PromotionSubscriptionType, and gives null otherwise. Trial products fall back to
 * EmptyTrialProducts when the products config is not PeriodOptions.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import subscriptionconfig.PeriodOptions
import subscriptionconfig.PlanIndex
import config.PromotionSubscriptionType

internal fun SubscriptionType.getPromotion(index: PlanIndex) = when (this) {
    is PromotionSubscriptionType -> when (index) {
        PlanIndex.FIRST -> promotions.first
        PlanIndex.SECOND -> promotions.second
        PlanIndex.THIRD -> promotions.third
    }

    else -> null
}

/**
 * Follows PlanIndex.values() order and skips null and non-calculated promotions, so the list may
 * be empty or shorter than the index count.
 */
internal val SubscriptionType.calculatedDiscounts: List<Product>
    get() = PlanIndex.values()
        .mapNotNull { (getPromotion(it) as? Promotion.Discount.Calculated)?.baseProduct }

internal val SubscriptionType.trialProducts: TrialProducts
    get() = (productsConfig as? PeriodOptions)?.trialProducts ?: EmptyTrialProducts
