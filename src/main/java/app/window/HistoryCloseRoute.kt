/*
 * Shows or hides the system bars of an activity's window through the AndroidX insets controller
 * for its decor view, with each nullable flag driving one bar independently.
 */
package app.window

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Styles a dialog activity's window: the first flag shows or hides the status bar, the second
 * the navigation bar; a null flag leaves that bar as the theme has it.
 */
class HistoryCloseRoute {
    fun style(activity: Activity, isTitleVisible: Boolean?, isSubtitleVisible: Boolean?) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // The title flag drives the status bars: true shows them, false hides them, and null makes
        // no call at all.
        isTitleVisible?.let {
            if (it) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
        }
        // The subtitle flag drives the navigation bars in the same way, independently of the
        // status bars.
        isSubtitleVisible?.let {
            if (it) controller.show(WindowInsetsCompat.Type.navigationBars()) else controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
