/*
 * Collects event parameters in insertion order for the builder lambdas in AnalyticsTracker, which
 * spread the list into an event.
 */
package app.analytics4

import events.EventParameter
import java.util.ArrayList

class ParamsBuilder {
    private val params = ArrayList<EventParameter>()

    /**
     * Returns the live list, not a copy.
     */
    fun getParams(): ArrayList<EventParameter> = params

    fun addParam(param: EventParameter) {
        params += param
    }

    fun putParam(key: String, value: String) {
        addParam(createParam(key, value))
    }

    companion object {
        fun createParam(key: String, value: String): EventParameter {
            return EventParameter(key, value)
        }
    }
}
