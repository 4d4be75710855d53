package analytics.subscription

import analytics.redist.RedistEventScope
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/**
 * Builds a feature event; parameters are added in a fixed order, with timeRange after placement.
 */
private class FeatureEventBuilder(
    private val product: String,
    private val placement: String,
    private val timeRange: String,
    private val type: String,
    private val promotion: Promotion,
    private val subscriptionType: SubscriptionType,
    private val toggle: Boolean,
    private val feature: String,
    private val result: String?
) : (RedistEventScope) -> Unit {

    override fun invoke(eventScope: RedistEventScope) {
        eventScope.add(RedistEventScope.param("product", product))
        eventScope.add(RedistEventScope.param("placement", placement))
        eventScope.add(RedistEventScope.param("timeRange", timeRange))
        eventScope.add(RedistEventScope.param("type", type))
        eventScope.add(RedistEventScope.param("promoLabel", EventValues.promoLabel(promotion)))
        eventScope.add(RedistEventScope.param("planType", EventValues.planType(subscriptionType)))
        eventScope.add(RedistEventScope.param("contentType", EventValues.contentType(subscriptionType)))

        // Toggle is only reported for plan types that have one; the flag then becomes "on" or
        // "off".
        if (EventValues.toggle(subscriptionType) == "true") {
            eventScope.add(RedistEventScope.param("toggle", if (toggle) "on" else "off"))
        }

        eventScope.add(RedistEventScope.param("feature", feature))

        // Result uses put rather than add, unlike the other parameters.
        if (result != null) {
            eventScope.put("result", result)
        }
    }
}
