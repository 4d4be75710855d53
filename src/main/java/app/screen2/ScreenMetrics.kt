/*
 * Looks up the WindowManager once and snapshots the display's real metrics at construction, so
 * height and width keep the size from that moment, even after a later rotation or resize.
 * Subclasses may override both.
 */
package app.screen2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat as Contexts

open class ScreenMetrics(
    val context: Context
) {
    /**
     * A null service fails construction with IllegalStateException carrying this message.
     */
    val windowManager: WindowManager =
        checkNotNull(Contexts.getSystemService(context, WindowManager::class.java)) {
            "The service WindowManager could not be retrieved."
        }
    val displayMetrics: DisplayMetrics =
        DisplayMetrics().apply { windowManager.defaultDisplay.getRealMetrics(this) }

    open val height: Int
        get() = displayMetrics.heightPixels

    open val width: Int
        get() = displayMetrics.widthPixels
}
