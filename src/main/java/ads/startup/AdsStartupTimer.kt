/*
 * The start time is shared with the toasts' start clock, and callers set the reported flag
 * themselves; report only shows a long toast.
 */
package ads.startup

import android.content.Context
import android.widget.Toast
import ui.toast.Toasts

/**
 * How long the ads stack took to start, counted from the app's start; reported once, as a toast.
 */
object AdsStartupTimer {
    val startTime: Long
        get() = Toasts.startTime

    var reported = false

    fun report(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
