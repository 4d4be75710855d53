/*
 * Lets Standard and Discount subscription types share one way to expose their promotions.
 */
package config

import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions

/**
 * A subscription type that marks its plans with promotions.
 */
interface PromotionSubscriptionType {
    val promotions: Promotions
}
