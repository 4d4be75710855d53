/*
 * Defers the start-time report by one message on the window's UI thread.
 */
package app.session

import android.view.Window
import ui.toast.StartTimeTracker

/**
 * Reports the start time once the window's first frame is about to be drawn.
 */
class StartTimeRunnable(
    private val callbacks: SessionLifecycleCallbacks,
    private val window: Window,
    private val tracker: StartTimeTracker,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Posting to the decor view runs report after the messages already queued, not inside this
        // run call.
        window.decorView.post { tracker.report() }
    }
}
