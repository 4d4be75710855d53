/*
 * Horizontal RecyclerView that scrolls its features by itself while attached and ignores touches.
 * A linear ValueAnimator runs from 0 toward Int.MAX_VALUE, negated for right-to-left locales. Each
 * update scrolls the layout manager to that value wrapped into the item range. The animator starts
 * on attach and is cancelled on detach, so setItems must run before attach.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToLong

private const val SPEED_SCALE_FACTOR = 8f

private const val START_POSITION = 0

internal class WinBackFeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val animator = ValueAnimator().apply {
        val endPositionMultiplier =
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) +1 else -1
        setIntValues(START_POSITION, endPositionMultiplier * Int.MAX_VALUE)
        // Eight milliseconds per animated step, so the position advances by one item roughly every
        // 8 ms.
        duration = (SPEED_SCALE_FACTOR * Int.MAX_VALUE).roundToLong()
        interpolator = LinearInterpolator()
    }

    init {
        animator.addUpdateListener {
            val currentPosition = it.animatedValue as Int
            // The starting value 0 causes no scroll.
            if (currentPosition == START_POSITION) return@addUpdateListener
            // Modulo by the item count wraps the position to a non-negative index, also for
            // negative values in RTL, and an empty item list divides by zero.
            layoutManager!!.scrollToPosition(((currentPosition % items.size) + items.size) % items.size)
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    private var currentPosition: Int = START_POSITION

    /**
     * Casts the current adapter, so it works only after setItems has installed a CarouselAdapter.
     */
    private val items get() = (adapter as CarouselAdapter).items

    override fun onTouchEvent(e: MotionEvent) = true // Just to be sure that no one touches the Carousel :)

    fun setItems(items: List<Int>) {
        // Each call replaces the adapter, and the running animator keeps scrolling over the new
        // list.
        adapter = CarouselAdapter(this, items)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    internal class FeatureViewHolder(val imageView: ImageView) : ViewHolder(imageView)
}
