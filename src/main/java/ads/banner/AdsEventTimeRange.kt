/*
 * Fills an analytics parameter builder when invoked: current millis as a string and type always,
 * then, only for a nonzero duration, a ProviderRegistry time-range label and the raw duration.
 */
package ads.banner

import ads.initialization.ProviderRegistry
import app.analytics4.ParamsBuilder as EventBuilder
import events.EventParameter

class AdsEventTimeRange(
    private val type: String,
    private val currentMillis: Long,
    private val durationMillis: Long,
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        builder.putParam("current", currentMillis.toString())
        builder.putParam("type", type)

        if (durationMillis != 0L) {
            builder.putParam("timeRange", ProviderRegistry.timeRangeLabel(durationMillis))
            builder.addParam(EventParameter("time", durationMillis))
        }
    }
}
