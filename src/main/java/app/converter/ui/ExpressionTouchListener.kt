/*
 * Passes every touch on the expression area to the CurrencyLayout's gesture detector without
 * consuming it.
 */
package app.converter.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyLayout

/**
 * Hands the touches of a currency row's expression area to the row's gesture detector; returns
 * false so the area's click still happens.
 */
class ExpressionTouchListener(
    private val layout: CurrencyLayout,
    private val kind: Int,
) : View.OnTouchListener {
    /**
     * Lint's performClick warning is suppressed because returning false leaves the view's own
     * click handling to run.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        layout.gestureDetector.onTouchEvent(event)
        return false
    }
}
