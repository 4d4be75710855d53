/*
 * Wraps a subscription type in a value whose string form reads Open(type=...).
 */
package app.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

data class OpenSubscription(val type: SubscriptionType) {
    override fun toString(): String = "Open(type=$type)"
}
