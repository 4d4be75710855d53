/*
 * Forwards touches that start inside a rectangle in parent coordinates to a delegate view, and
 * keeps the gesture alive while it stays within that rectangle grown by the touch slop. Each
 * forwarded in-range event is moved onto the view's own boundary, where the line from the view's
 * center to the touch meets a side picked from the slope, and is then converted to view-local
 * coordinates. Events that drift past the grown area are moved far outside the view instead. State
 * set on ACTION_DOWN carries across the later events of the same gesture.
 */
package touch

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

class ExpandedTouchDelegate(private val bounds: Rect, private val delegateView: View) : TouchDelegate(bounds, delegateView) {
    private val touchSlop: Int = ViewConfiguration.get(delegateView.context).scaledTouchSlop
    /**
     * Grown by touchSlop on every side, so a bounds 50 wide with a slop of 8 becomes 66 wide; it
     * is consulted only after ACTION_DOWN.
     */
    private val expandedBounds = Rect(bounds).apply { inset(-touchSlop, -touchSlop) }
    /**
     * Set on ACTION_DOWN and cleared on ACTION_CANCEL; decides whether the later events of a
     * gesture are forwarded.
     */
    private var wasTouchInside = false
    /**
     * Reused across events and emptied before each recomputation.
     */
    private val viewRect = Rect()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()
        var isTouchInsideRect = true
        val sendToDelegate = when (event.actionMasked) {
            ACTION_UP, ACTION_MOVE, ACTION_POINTER_UP, ACTION_POINTER_DOWN -> {
                if (wasTouchInside && !expandedBounds.contains(touchX, touchY)) {
                    isTouchInsideRect = false
                }
                wasTouchInside
            }
            ACTION_DOWN -> {
                // A down must land in the unexpanded bounds to start forwarding.
                bounds.contains(touchX, touchY).also { wasTouchInside = it }
            }
            ACTION_CANCEL -> {
                wasTouchInside.also { wasTouchInside = false }
            }
            else -> false
        }
        if (sendToDelegate) {
            if (isTouchInsideRect) {
                viewRect.setEmpty()
                (delegateView.parent as ViewGroup).offsetDescendantRectToMyCoords(delegateView, viewRect)
                viewRect.bottom = viewRect.top + delegateView.height
                viewRect.right = viewRect.left + delegateView.width
                // Slope from the view's top-left corner to the touch; a zero horizontal gap gives
                // an infinite or NaN float.
                val angle = (viewRect.top - touchY) / (viewRect.left - touchX).toFloat()
                val limitX = angle * viewRect.width() / 2
                val limitY = (viewRect.height() / 2) / angle
                val halfRectHeight = viewRect.height() / 2.toFloat()
                val halfRectWidth = viewRect.width() / 2.toFloat()
                val topLeft = Point(viewRect.left, viewRect.top)
                val topRight = Point(viewRect.right, viewRect.top)
                val bottomRight = Point(viewRect.right, viewRect.bottom)
                val bottomLeft = Point(viewRect.left, viewRect.bottom)
                var closestSideEdges = Point() to Point()
                // If no branch matches, both edge points stay at the origin, and the intersection
                // below falls back to the center.
                if (-halfRectHeight <= limitX && limitX <= halfRectHeight) {
                    if (viewRect.left < touchX) {
                        closestSideEdges = topRight to bottomRight
                    } else if (viewRect.left > touchX){
                        closestSideEdges = topLeft to bottomLeft
                    }
                } else if (-halfRectWidth <= limitY && limitY <= halfRectWidth) {
                    if (viewRect.top < touchY) {
                        closestSideEdges = bottomLeft to bottomRight
                    } else if (viewRect.top > touchY) {
                        closestSideEdges = topLeft to topRight
                    }
                }
                // a, b and c describe the line through the view's center and the touch, and e, f
                // and g describe the chosen side; Cramer's rule gives where they cross. Example: a
                // view spanning 100,100 to 150,150 and a touch at 160,125 pick the right side,
                // cross at 150,125 and are sent as 50,25.
                val a = touchY - viewRect.centerY()
                val b = viewRect.centerX() - touchX
                val c = viewRect.centerY() * touchX - viewRect.centerX() * touchY
                val e = closestSideEdges.first.y - closestSideEdges.second.y
                val f = closestSideEdges.second.x - closestSideEdges.first.x
                val g = closestSideEdges.first.x * closestSideEdges.second.y - closestSideEdges.second.x * closestSideEdges.first.y
                // Integer division; a zero determinant, from parallel lines or no chosen side,
                // throws and falls back to the center.
                val newPointX = runCatching { (b * g - c * f) / (a * f - b * e) }.getOrDefault(viewRect.centerX())
                val newPointY = runCatching { (c * e - a * g) / (a * f - b * e) }.getOrDefault(viewRect.centerY()).coerceAtLeast(viewRect.top)
                val newPoint = PointF(newPointX.toFloat() - viewRect.left, newPointY.toFloat() - viewRect.top)
                event.setLocation(newPoint.x, newPoint.y)
            } else {
                // Moved well outside the view so that it sees the pointer leave.
                event.setLocation(-2 * touchSlop.toFloat(), -2 * touchSlop.toFloat())
            }
            // The caller's event is mutated in place before dispatch.
            return delegateView.dispatchTouchEvent(event)
        }
        return false
    }
}
