/*
 * Sets the target page and posts a TaskRunner with code 5 when the pager animation ends. A
 * cancelled ValueAnimator also reaches onAnimationEnd.
 */
package ui.animation

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.TaskRunner

internal class PagerAnimatorListener(
    val data: ViewPager2,
    val receiver: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        data.run {
            // receiver is the target page index, not a view.
            setCurrentItem(receiver, true)
            post(TaskRunner(this, 5))
        }
    }
}
