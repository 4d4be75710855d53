/*
 * Moves a ViewPager2 to a page with its own curve and duration. It drives the pager's inner
 * RecyclerView from 0 to the pixel distance, then sets the current item when the animation ends.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

fun ViewPager2.animatePager(page: Int, pageSize: Int) {
    val pager = this

    val interpolator = PathInterpolator(0.8f, 0f, 0.35f, 1f)

    // The distance is pages to move times pageSize. For example, going from item 1 to item 3 with
    // a pageSize of 1080 gives 2160. Moving backward gives a negative value.
    ValueAnimator.ofInt(0, (page - currentItem) * pageSize).apply {
        val lastValue = Ref.IntRef()
        // If the first child is not a RecyclerView, the frames do not scroll. The end listener
        // still sets the page.
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        addUpdateListener(AnimatorUpdateDispatcher(0, lastValue, recyclerView))
        addListener(PagerAnimatorListener(pager, page))
        this.interpolator = interpolator
        duration = 600L
        start()
    }
}
