/*
 * Builds an event from a name and a ParamsBuilder lambda, wraps it in an Analytics.Event, converts
 * each parameter by its runtime type into an EventParameter, and stores the result in an in-memory
 * sink. Activity messages go to Crashlytics instead.
 */
package app.analytics3

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.zenrolio.aicalc.core.analytics.Analytics
import events.AnalyticsEvent as LoggedEvent
import events.EventParameter
import logging.MemoryStore

class EventLogger : AnalyticsEvent {
    /**
     * Created on first use by trackEvent, not at construction.
     */
    val sink: MemoryStore by lazy { MemoryStore() }

    override fun trackEvent(name: String, paramsConfig: ParamsBuilder.() -> Unit) {
        val paramsChain = ParamsBuilder().apply(paramsConfig)
        val event = Analytics.Event(name, paramsChain.params)
        val s = LoggedEvent(event.name, *event.parameters.map { p ->
            val v = p.value
            val k = p.key
            // Int values go through the of factory, with the value passed first. Any other
            // unlisted type throws IllegalStateException, so the whole event is dropped before it
            // reaches the sink.
            if (v is Int) EventParameter.of(v, k)
            else if (v is Long) EventParameter(k, v)
            else if (v is Float) EventParameter(k, v)
            else if (v is Double) EventParameter(k, v)
            else if (v is Boolean) EventParameter(k, v)
            else if (v is String) EventParameter(k, v)
            else {
                error("Unsupported parameter type.")
            }
        }.toTypedArray())
        sink.logEvent(s)
    }

    override fun userActivity(message: String) = Firebase.crashlytics.log(message)
}
