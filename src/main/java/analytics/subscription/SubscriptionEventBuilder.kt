/*
 * Fills a ParamsBuilder with a subscription event's parameters, combining all promotion labels
 * into one value and reading the billing client's readiness at the moment it runs.
 */
package analytics.subscription

import app.analytics4.ParamsBuilder
import billing.PurchaseStatusManager
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

internal class SubscriptionEventBuilder(
    private val placement: String,
    private val type: String,
    private val promotions: List<Promotion>,
    private val subscriptionType: SubscriptionType,
    private val result: String?
) : (ParamsBuilder) -> Unit {

    override fun invoke(eventScope: ParamsBuilder) {
        eventScope.putParam("placement", placement)
        eventScope.putParam("type", type)

        eventScope.putParam(
            "promoLabel",
            when {
                // Labels are sorted before joining, so the value does not depend on list order:
                // labels "b" and "a" give "a_b".
                promotions.isEmpty() -> "no"
                else -> promotions.map { promotion ->
                    EventValues.promoLabel(promotion)
                }.sorted().joinToString(separator = "_")
            }
        )

        eventScope.putParam("planType", EventValues.planType(subscriptionType))
        eventScope.putParam("contentType", EventValues.contentType(subscriptionType))
        // Unlike the feature builders, this one always sends toggle, carrying EventValues.toggle's
        // value as is.
        eventScope.putParam("toggle", EventValues.toggle(subscriptionType))

        // PurchaseStatusManager.requireInstance() is read on every call, so the same builder can
        // report different contexts over time.
        eventScope.putParam(
            "context", if (PurchaseStatusManager.requireInstance().client.isReady()) {
                "prices_available"
            } else {
                "no_prices"
            }
        )

        if (result != null) {
            eventScope.putParam("result", result)
        }
    }
}
