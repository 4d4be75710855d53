/*
 * Fills an event builder with banner ad parameters when invoked: provider and normalized type
 * always, and, only for a nonzero duration, a formatted time-range label plus the raw
 * milliseconds.
 */
package ads.banner

import analytics.EventBuilder
import formatting.normalize
import metrics.EventParameter
import metrics.TimeFormatter
import metrics.TimeRangeUnit

class AdsEventProvider(
    private val provider: String,
    private val type: String,
    private val durationMillis: Long,
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        builder.put("provider", provider)
        builder.put("type", type.normalize())

        if (durationMillis != 0L) {
            builder.put("timeRange", TimeFormatter.formatTime(durationMillis, TimeRangeUnit::class.java))
            builder.add(EventParameter.of("time", durationMillis))
        }
    }
}
