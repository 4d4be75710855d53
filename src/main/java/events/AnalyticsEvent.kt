/*
 * Defines the event model passed to EventLogger: a base event with a name and parameters, three
 * subclasses that only tag an event's source, a name–value parameter, and a filter a logger can
 * consult per event.
 */
package events

/**
 * One analytics event: a name and its parameters.
 */
open class AnalyticsEvent(val name: String, vararg val parameters: EventParameter)

/**
 * An event logged by the app's own code.
 */
class AdEvent(name: String, vararg parameters: EventParameter) : AnalyticsEvent(name, *parameters)

/**
 * An event of the ads and in-house library.
 */
class RedistEvent(name: String, vararg parameters: EventParameter) : AnalyticsEvent(name, *parameters)

/**
 * An event built by name with the parameter builder.
 */
class NamedEvent(name: String, vararg parameters: EventParameter) : AnalyticsEvent(name, *parameters)

/**
 * One named event parameter.
 */
class EventParameter(val name: String, val value: Any?) {
    companion object {
        @JvmStatic
        fun of(value: Int, name: String) = EventParameter(name, value)
    }
}

/**
 * Decides if a logger sends an event.
 */
fun interface EventFilter {
    fun accepts(analyticsEvent: AnalyticsEvent): Boolean
}
