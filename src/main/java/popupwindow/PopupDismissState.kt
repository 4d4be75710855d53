/*
 * Bundles a handler, the runnable it schedules, and a nullable popup window for one popup.
 */
package popupwindow

import android.os.Handler
import android.widget.PopupWindow

/**
 * A showing popup whose runnable a press held inside it schedules (PopupTouchListener kind 1).
 */
interface PopupDismissState {
    val dismissRunnable: Runnable
    val handler: Handler
    val popupWindow: PopupWindow?
}
