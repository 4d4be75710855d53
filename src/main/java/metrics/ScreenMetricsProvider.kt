/*
 * Reads the pixel width and the density as text from the system display metrics on each access.
 */
package metrics

import android.content.res.Resources

/**
 * Gives the screen's size for requests whose answers are drawn to fit it; the equation screen's
 * solve step asks for pod images of the screen's width and density.
 */
class ScreenMetricsProvider {
    val width: Int get() = Resources.getSystem().displayMetrics.widthPixels
    /**
     * A density of 2.75 gives "2.75", and 3 gives "3.0".
     */
    val mag: String get() = Resources.getSystem().displayMetrics.density.toString()
}
