/*
 * Handles popup touches, with the behaviour chosen by kind. Kind 0 dismisses a PopupHolder's popup
 * on an outside touch. Any other kind arms or disarms the dismiss runnable of a PopupDismissState.
 */
package app.ui.popup

import android.view.MotionEvent
import android.view.View
import popupwindow.PopupDismissState

class PopupTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // A touch outside the popup dismisses it
                return if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    (target as PopupHolder).popup.dismiss()
                    true
                } else false
            }
            else -> {
                // A press inside the showing popup schedules the runnable; releasing cancels it
                val state = target as PopupDismissState
                val runnable = state.dismissRunnable
                val handler = state.handler
                val popupWindow = state.popupWindow
                val action = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Only a press inside the popup's bounds counts. For example, y = -1 or y = height
                // falls outside.
                if (action == MotionEvent.ACTION_DOWN && popupWindow != null &&
                    popupWindow.isShowing &&
                    x in 0 until popupWindow.width &&
                    y in 0 until popupWindow.height
                ) {
                    // The runnable runs after 250 ms unless an up event removes it first.
                    handler.postDelayed(runnable, 250)
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(runnable)
                }
                // This branch never consumes the event, so the view still handles it.
                return false
            }
        }
    }
}
