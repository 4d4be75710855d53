/*
 * Collects Params in insertion order as the receiver of the lambda passed to trackEvent. Repeated
 * keys are kept side by side, not merged.
 */
package app.analytics3

import com.zenrolio.aicalc.core.analytics.Param

class ParamsBuilder {
    val params = ArrayList<Param<*>>()

    fun add(value: Param<*>) {
        params.add(value)
    }

    fun addString(key: String, value: String) {
        add(newParam(key, value))
    }

    fun addBoolean(key: String, value: Boolean) {
        add(Param(key, value))
    }

    companion object {
        fun newParam(key: String, value: String): Param<String> =
            Param(key, value)
    }
}
