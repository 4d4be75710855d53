/*
 * Acts as a function that fills a ParamsBuilder with a feature event's parameters in a fixed
 * order, deriving the plan, content and promotion labels through EventValues.
 */
package analytics.subscription

import app.analytics4.ParamsBuilder
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

internal class FeatureEventBuilder(
    private val product: String,
    private val placement: String,
    private val timeRange: String,
    private val type: String,
    private val promotion: Promotion?,
    private val subscriptionType: SubscriptionType,
    private val toggle: Boolean,
    private val feature: String,
    private val result: String?
) : (ParamsBuilder) -> Unit {

    override fun invoke(eventScope: ParamsBuilder) {
        eventScope.addParam(ParamsBuilder.createParam("product", product))
        eventScope.addParam(ParamsBuilder.createParam("placement", placement))
        eventScope.addParam(ParamsBuilder.createParam("timeRange", timeRange))
        eventScope.addParam(ParamsBuilder.createParam("type", type))
        // A null promotion is sent as "no".
        eventScope.addParam(ParamsBuilder.createParam("promoLabel", promotion?.let(EventValues::promoLabel) ?: "no"))
        eventScope.addParam(ParamsBuilder.createParam("planType", EventValues.planType(subscriptionType)))
        eventScope.addParam(ParamsBuilder.createParam("contentType", EventValues.contentType(subscriptionType)))

        // The toggle parameter is added only when EventValues.toggle reports "true" for the
        // subscription type; its value then comes from the toggle field as "on" or "off".
        if (EventValues.toggle(subscriptionType) == "true") {
            eventScope.addParam(ParamsBuilder.createParam("toggle", if (toggle) "on" else "off"))
        }

        eventScope.addParam(ParamsBuilder.createParam("feature", feature))

        // A null result leaves the parameter out, and a non-null one goes through putParam rather
        // than addParam.
        if (result != null) {
            eventScope.putParam("result", result)
        }
    }
}
