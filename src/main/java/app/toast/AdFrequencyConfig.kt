/*
 * Base class that holds a frequency cap in seconds, 60 by default.
 */
package app.toast

abstract class AdFrequencyConfig(val frequencyCapSeconds: Int = DEFAULT_FREQ_CAP_SECONDS) {

    companion object {
        const val DEFAULT_FREQ_CAP_SECONDS = 60
    }
}
