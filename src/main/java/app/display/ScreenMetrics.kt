/*
 * Wraps the screen width in dp; screenMetrics reads it from the current configuration.
 */
package app.display

import android.content.Context

/**
 * The screen's current width in dp.
 */
class ScreenMetrics(val widthDp: Int)

fun screenMetrics(context: Context): ScreenMetrics =
    ScreenMetrics(context.resources.configuration.screenWidthDp)
