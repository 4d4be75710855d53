/*
 * Fans each touch event out to a list of touch delegates and restores the original coordinates
 * before each one, since delegates may rewrite them. Every delegate is called even after one
 * consumes the event, and the result is true if any of them did.
 */
package touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class TouchDelegateGroup(view: View) : TouchDelegate(Rect(), view) {
    val delegates: ArrayList<TouchDelegate> = ArrayList()
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.getX()
        val y: Float = event.getY()
        var consumed = false
        for (delegate: TouchDelegate in delegates) {
            event.setLocation(x, y)
            consumed = delegate.onTouchEvent(event) || consumed
        }
        return consumed
    }
}
