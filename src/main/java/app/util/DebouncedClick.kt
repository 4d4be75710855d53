package app.util

import android.view.View
import app.ui2.DebouncedClickListener
import kotlin.time.Duration

/** Passes a click on to [listener] unless the view's last passed click was [interval] ago or less. */
fun View.setDebouncedClickListener(interval: Duration, listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(this, interval.inWholeMilliseconds, listener))
}
