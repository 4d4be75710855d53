/*
 * An event is a name plus parameters added through a ParamsBuilder lambda; userActivity takes free
 * text instead.
 */
package app.analytics3

/**
 * The view models' analytics: logs a named event with the parameters the builder adds.
 */
interface AnalyticsEvent {
    fun trackEvent(name: String, paramsConfig: ParamsBuilder.() -> Unit)

    /** Records a line of what the user did (the camera screen reports its camera states). */
    fun userActivity(message: String)
}
