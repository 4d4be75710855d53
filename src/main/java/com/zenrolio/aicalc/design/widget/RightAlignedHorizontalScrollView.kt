/*
 * A horizontal scroll view that keeps its single child scrolled to the right end. After each
 * layout it jumps to the end and then locks scrolling: scrollTo and computeScroll do nothing until
 * the next touch. A child with right or end gravity is switched to start gravity once it
 * overflows, so it can scroll, and back to end gravity when it fits again; rightAligned records
 * that switch. When the view's width changes, the scroll offset moves by the width difference to
 * keep the right edge in place.
 */
package com.zenrolio.aicalc.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import app.converter.ui.GestureListener
import kotlin.math.max

class RightAlignedHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    HorizontalScrollView(context, attrs) {
    private var rightAligned = false
    private val gestureDetector: GestureDetector =
        GestureDetector(context, GestureListener(this, 1))
    private var scrollLocked = false
    private var adjustingSize = false
    private var lastScrollX = 0

    init {
        // Forcing LTR makes Gravity.START and END mean left and right in onLayout, whatever the
        // locale.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    private val childView: View
        get() = getChildAt(0)

    /**
     * For example, a 900px child in a 600px view with 16px padding on each side gives 900 - 568 =
     * 332. A child that fits gives 0.
     */
    private val scrollRange: Int
        get() {
            if (childCount == 0) {
                return 0
            }
            val child = childView
            return max(
                0,
                child.width - (width - (paddingLeft + paddingRight)),
            )
        }

    override fun computeScroll() {
        if (scrollLocked) {
            return
        }
        super.computeScroll()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This reads the first child without a check, so layout requires the view to have a child.
        val widthBefore = childView.width

        super.onLayout(changed, l, t, r, b)

        val delta = childView.width - widthBefore

        val layoutParams = childView.layoutParams as FrameLayout.LayoutParams
        val verticalGravity = layoutParams.gravity and Gravity.VERTICAL_GRAVITY_MASK
        // Both RIGHT and END match here, because the horizontal mask strips END's relative flag.
        // The second super.onLayout places the child with the new gravity in this same pass.
        if (layoutParams.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT) {
            if (scrollRange > 0) {
                rightAligned = true
                layoutParams.gravity = verticalGravity or Gravity.START
                childView.layoutParams = layoutParams
                super.onLayout(changed, l, t, r, b)
            }
        } else if (rightAligned && scrollRange == 0) {
            rightAligned = false
            layoutParams.gravity = verticalGravity or Gravity.END
            childView.layoutParams = layoutParams
            super.onLayout(changed, l, t, r, b)
        }

        // Jump to the right end, then keep scrolling locked until the next touch.
        scrollLocked = false


        // The lock has to be cleared first, because the overridden scrollTo ignores calls while
        // scrollLocked is set.
        scrollTo(
            scrollRange + max(
                0,
                delta,
            ),
            0,
        )

        scrollLocked = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!adjustingSize) {
            lastScrollX = l
        }
    }

    /**
     * adjustingSize stops onScrollChanged from overwriting lastScrollX during the scrollTo below.
     * For example, if the width shrinks from 600 to 500 while scrollX is 200, lastScrollX becomes
     * 300. That shifts the content left by the lost 100px, so its right part stays visible.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        adjustingSize = true
        if (w != oldw) {
            if (w < oldw) {
                lastScrollX = scrollX
            }
            lastScrollX += (oldw - w)
            this.scrollTo(lastScrollX, scrollY)
        }
        adjustingSize = false
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> animate().alpha(0.5f)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> animate().alpha(1f)
        }

        gestureDetector.onTouchEvent(ev)

        // Any touch releases the lock so drags and flings can scroll until the next layout locks
        // it again.
        scrollLocked = false

        return super.onTouchEvent(ev)
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollLocked) {
            return
        }
        super.scrollTo(x, y)
    }
}
