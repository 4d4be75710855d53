/*
 * Wraps a click listener so that clicks arriving too soon after the last forwarded one are
 * dropped, using the monotonic elapsed-realtime clock.
 */
package app.util

import android.os.SystemClock
import android.view.View
import kotlin.time.Duration

/** Passes a click on to [listener] unless the previous passed click was less than [interval] ago. */
fun View.setDebouncedClickListener(interval: Duration, listener: View.OnClickListener) {
    // Each call captures its own lastClick, where null means nothing has passed yet.
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // Only forwarded clicks move lastClick. With 500 ms, clicks at 1000, 1400 and 1500 ms pass
        // the first and the third.
        if (last == null || now - last >= interval.inWholeMilliseconds) {
            lastClick = now
            listener.onClick(view)
        }
    }
}
