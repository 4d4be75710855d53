/*
 * Reads the display metrics and divides the longer pixel side by the shorter one, so the ratio is
 * the same in portrait and landscape.
 */
package app.util3

import android.content.Context

/**
 * Reads the screen the app runs on.
 */
object ViewFinder {
    /** The screen's long side over its short side, e.g. 16f / 9f. */
    class ScreenInfo(val aspectRatio: Float)

    fun getScreenInfo(context: Context): ScreenInfo {
        val metrics = context.resources.displayMetrics
        /**
         * For example, 1080 by 2340 pixels gives 2340 / 1080, about 2.17, in either orientation.
         */
        val long = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val short = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        return ScreenInfo(long / short)
    }
}
