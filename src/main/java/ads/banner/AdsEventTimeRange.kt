package ads.banner

import analytics.EventBuilder
import formatting.normalize
import metrics.EventParameter
import metrics.TimeFormatter
import metrics.TimeRangeUnit

/**
 * Adds a current timestamp and normalized type to an event, plus duration fields when a duration
 * was given.
 */
class AdsEventTimeRange(
    private val type: String,
    private val currentMillis: Long,
    private val durationMillis: Long,
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        builder.put("current", currentMillis.toString())
        builder.put("type", type.normalize())

        // Zero means no duration, so both time fields are omitted rather than reported as 0.
        if (durationMillis != 0L) {
            builder.put("timeRange", TimeFormatter.formatTime(durationMillis, TimeRangeUnit::class.java))
            builder.add(EventParameter.of("time", durationMillis))
        }
    }
}
