/*
 * Ends one item animation for SlideItemAnimator: when the result is true the item view's animated
 * properties are reset, the holder is reported finished, the whole run is reported finished once
 * the animator is no longer running, and the holder then leaves its tracking collection.
 */
package app.list2

import androidx.recyclerview.widget.RecyclerView

// kind 0 removes the holder from the addition animations, any other kind from the move animations
internal class AnimationEndAction(
    private val animator: SlideItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : (Boolean) -> Unit {
    /**
     * The two branches differ only in which collection loses the holder.
     */
    override fun invoke(hasConsumed: Boolean) {
        when (kind) {
            0 -> {
                if (hasConsumed) SlideItemAnimator.resetViewProperties(holder.itemView)
                animator.dispatchAnimationFinished(holder)
                if (!animator.isRunning) animator.dispatchAnimationsFinished()
                animator.additionAnimations.remove(holder)
            }
            else -> {
                if (hasConsumed) SlideItemAnimator.resetViewProperties(holder.itemView)
                animator.dispatchAnimationFinished(holder)
                if (!animator.isRunning) animator.dispatchAnimationsFinished()
                animator.moveAnimations.remove(holder)
            }
        }
    }
}
