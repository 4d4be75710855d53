// Java callers reach these functions as AnalyticsTracker.*
@file:JvmName("AnalyticsTracker")

package app.analytics4

import events.AdEvent
import events.AnalyticsEvent
import events.EventLogger
import events.NamedEvent
import services.ServiceLocator

/**
 * The logger is created on first use, not when this file is loaded: the platform's logger, which
 * the application sets in its onCreate.
 */
private val loggerLazy = lazy { ServiceLocator.get().logger!! }
val logger: EventLogger by loggerLazy

fun createEvent(name: String, paramsBuilder: ParamsBuilder.() -> Unit): NamedEvent {
    val builder = ParamsBuilder()
    builder.paramsBuilder()
    // Parameters are passed in the order the builder received them.
    return NamedEvent(name, *builder.getParams().toTypedArray())
}

fun logEvent(
    name: String,
    paramsBuilder: ParamsBuilder.() -> Unit
) {
    val builder = ParamsBuilder()
    builder.paramsBuilder()
    // Same building as createEvent, but the event is logged at once through the shared logger.
    logEvent(AnalyticsEvent(name, *builder.getParams().toTypedArray()))
}

fun logEvent(event: AnalyticsEvent) {
    logger.log(event)
}

fun createEventData(name: String, paramsBuilder: ParamsBuilder.() -> Unit): AdEvent {
    val builder = ParamsBuilder()
    builder.paramsBuilder()
    return AdEvent(name, *builder.getParams().toTypedArray())
}
