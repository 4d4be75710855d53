/*
 * Only onLongPress is overridden; every other gesture keeps the SimpleOnGestureListener default.
 */
package app.converter.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Gestures of a view that scrolls its content (kind 0 the converter's CurrencyLayout, 1 the
 * expression's RightAlignedHorizontalScrollView): a long press is reported as the view's long
 * click, which scrolling would otherwise swallow.
 */
class GestureListener(
    private val view: View,
    private val kind: Int,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        // performLongClick calls the view's long-click listener, if one is set.
        view.performLongClick()
    }
}
