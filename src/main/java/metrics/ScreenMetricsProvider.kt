package metrics

/**
 * Gives the screen's size for requests whose answers are drawn to fit it; the equation screen holds
 * it for the solve step.
 */
class ScreenMetricsProvider
