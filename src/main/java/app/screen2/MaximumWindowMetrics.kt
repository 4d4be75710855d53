/*
 * Reports height and width from the WindowManager's maximum window bounds, read fresh on each
 * access instead of from the stored display metrics.
 */
package app.screen2

import android.content.Context

open class MaximumWindowMetrics(
    context: Context
) : ScreenMetrics(context) {

    final override val height: Int
        get() = windowManager.maximumWindowMetrics.bounds.height()

    final override val width: Int
        get() = windowManager.maximumWindowMetrics.bounds.width()
}
