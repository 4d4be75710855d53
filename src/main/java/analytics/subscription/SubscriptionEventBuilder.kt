package analytics.subscription

import analytics.redist.RedistEventScope
import billing.PurchaseStatusManager
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/**
 * Fills a subscription screen event with placement, promotions, plan details and price
 * availability.
 */
private class SubscriptionEventBuilder(
    private val placement: String,
    private val type: String,
    private val promotions: List<Promotion>,
    private val subscriptionType: SubscriptionType,
    private val result: String?
) : (RedistEventScope) -> Unit {

    override fun invoke(eventScope: RedistEventScope) {
        eventScope.put("placement", placement)
        eventScope.put("type", type)

        eventScope.put(
            "promoLabel",
            when {
                // An empty list is logged as "no" rather than as an empty string.
                promotions.isEmpty() -> "no"
                else -> promotions.map { promotion ->
                    EventValues.promoLabel(promotion)
                }.sorted().joinToString(separator = "_")
            }
        )

        eventScope.put("planType", EventValues.planType(subscriptionType))
        eventScope.put("contentType", EventValues.contentType(subscriptionType))
        eventScope.put("toggle", EventValues.toggle(subscriptionType))

        // Depends on the billing client state at the moment the event is sent.
        eventScope.put(
            "context", if (PurchaseStatusManager.getInstance().client.isReady()) {
                "prices_available"
            } else {
                "no_prices"
            }
        )

        // Omitted when null so events without an outcome carry no result key.
        if (result != null) {
            eventScope.put("result", result)
        }
    }
}
