/*
 * Changes only the status bar icon appearance; the navigation bar is left as it is.
 */
package app.systembars

import android.view.Window
import androidx.core.view.WindowCompat

/** Returns the status bar to its default (dark) appearance. */
fun resetSystemBarsAppearance(window: Window) {
    // A value of false asks for light-coloured status bar icons.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}
