/*
 * Scroll view that draws an optional background image scaled to its width. It clips content from a
 * top offset and reports each scroll to an observer, with whether the bottom is reached. Set
 * backgroundImageResId before the first draw, because the drawable is loaded lazily once.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import scroll.ScrollObserver

internal class ContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private val backgroundDrawable by lazy { ContextCompat.getDrawable(context, backgroundImageResId)!! }

    var backgroundImageResId: Int = -1
    var scrollObserver: ScrollObserver? = null

    var clipOffset = 0

    override fun onDraw(canvas: Canvas) {
        if (backgroundImageResId != -1) {
            val size = backgroundDrawable.intrinsicWidth.toFloat() to backgroundDrawable.intrinsicHeight.toFloat()

            // For example, a 100x50 drawable in a 300-pixel-wide view gives ratio 0.5 and a drawn
            // height of 150.
            val ratio = size.second / size.first
            val scaledSize = width * ratio

            backgroundDrawable.setBounds(0, 0, width, scaledSize.toInt())
            backgroundDrawable.draw(canvas)
        }

        // The clip is applied after the background is drawn, so later drawing on this canvas loses
        // the top clipOffset pixels of the visible area.
        canvas.clipRect(0, scrollY + clipOffset, width, scrollY + height)
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        // The bottom is reached when scrollY equals the first child's height minus this view's
        // height.
        val atBottom = scrollY == getChildAt(0).height - height
        scrollObserver?.onScrolled(scrollY, atBottom)
    }
}
