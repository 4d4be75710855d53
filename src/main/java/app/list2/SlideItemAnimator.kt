/*
 * Animates RecyclerView additions and moves with spring animations and leaves every other change
 * to DefaultItemAnimator. animateAdd and animateMove set each view to an offset start state and
 * queue its holder. runPendingAnimations moves queued holders into the running lists and springs
 * the view properties back to rest. Each end action removes its holder from its list, dispatches
 * its finish, and fires dispatchAnimationsFinished once isRunning reports nothing left.
 * endAnimation, endAnimations and the cancel methods reset views and drop holders from the lists.
 */
package app.list2

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import app.callbacks2.Batch
import app.callbacks2.spring
import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * An item animator which slides items in and out.
 *
 * @param gravity this gravity defines which side of the screen to animate to and from (either top,
 * left, right, or bottom).
 */
internal class SlideItemAnimator(
  gravity: Int = Gravity.BOTTOM,
  layoutDirection: Int = -1,
) : DefaultItemAnimator() {

  /**
   * Resolves START and END to LEFT or RIGHT, so the when in animateAdd only tests absolute sides;
   * a gravity with other bits set, such as BOTTOM or CENTER_HORIZONTAL, matches no branch and the
   * item only fades in.
   */
  private val gravity: Int = Gravity.getAbsoluteGravity(gravity, layoutDirection)

  /**
   * Pending lists hold holders queued by animateAdd or animateMove until runPendingAnimations; the
   * animation lists hold holders whose springs were started.
   */
  private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
  private val additionAnimations = ArrayList<RecyclerView.ViewHolder>()
  private val pendingMoves = ArrayList<RecyclerView.ViewHolder>()
  private val moveAnimations = ArrayList<RecyclerView.ViewHolder>()

  /**
   * A queued holder is reset and reported finished at once, a running one has its springs
   * cancelled, and the superclass then ends whatever it tracks for the holder.
   */
  override fun endAnimation(holder: RecyclerView.ViewHolder) {
    if (holder in pendingAdditions) {
      holder.itemView.resetViewProperties()
      dispatchAnimationFinished(holder)
      pendingAdditions.remove(holder)
    }

    if (holder in additionAnimations) {
      cancelAdditionAnimation(holder)
    }

    if (holder in pendingMoves) {
      holder.itemView.resetViewProperties()
      dispatchAnimationFinished(holder)
      pendingMoves.remove(holder)
    }

    if (holder in moveAnimations) {
      cancelMoveAnimation(holder)
    }

    super.endAnimation(holder)
  }

  override fun endAnimations() {
    // Iterates over a copy because remove changes the list inside the loop, which would otherwise
    // throw ConcurrentModificationException.
    pendingAdditions.toList().forEach { holder ->
      holder.itemView.resetViewProperties()
      dispatchAnimationFinished(holder)
      pendingAdditions.remove(holder)
    }

    additionAnimations.toList().forEach { holder ->
      cancelAdditionAnimation(holder)
    }

    pendingMoves.toList().forEach { holder ->
      holder.itemView.resetViewProperties()
      dispatchAnimationFinished(holder)
      pendingMoves.remove(holder)
    }

    moveAnimations.toList().forEach { holder ->
      cancelMoveAnimation(holder)
    }

    super.endAnimations()
  }

  /**
   * End actions call this, so each removes its holder from its list before the check; otherwise
   * dispatchAnimationsFinished would never fire.
   */
  override fun isRunning(): Boolean {
    return pendingAdditions.isNotEmpty() ||
           additionAnimations.isNotEmpty() ||
           pendingMoves.isNotEmpty() ||
           moveAnimations.isNotEmpty() ||
           super.isRunning()
  }

  override fun runPendingAnimations() {
    super.runPendingAnimations()

    if (pendingAdditions.isNotEmpty()) {
      // Walking the indices in reverse keeps removeAt(i) from shifting entries that are still to
      // be visited.
      for (i in pendingAdditions.indices.reversed()) {
        val holder = pendingAdditions.removeAt(i)
        val alphaAnimation = holder.itemView.spring(DynamicAnimation.ALPHA)
        val tXAnimation = holder.itemView.spring(DynamicAnimation.TRANSLATION_X)
        val tYAnimation = holder.itemView.spring(DynamicAnimation.TRANSLATION_Y)

        val endAction: () -> Unit = {
          additionAnimations.remove(holder)
          dispatchAnimationFinished(holder)
          if (!isRunning()) dispatchAnimationsFinished()
        }

        Batch(endAction, alphaAnimation, tXAnimation, tYAnimation)

        // These targets undo the start values from animateAdd: full opacity and no offset.
        alphaAnimation.animateToFinalPosition(1F)
        tXAnimation.animateToFinalPosition(0F)
        tYAnimation.animateToFinalPosition(0F)

        additionAnimations.add(holder)
      }
    }

    if (pendingMoves.isNotEmpty()) {
      for (i in pendingMoves.indices.reversed()) {
        val holder = pendingMoves.removeAt(i)
        val tXAnimation = holder.itemView.spring(DynamicAnimation.TRANSLATION_X)
        val tYAnimation = holder.itemView.spring(DynamicAnimation.TRANSLATION_Y)

        val endAction: () -> Unit = {
          dispatchAnimationFinished(holder)

          moveAnimations.remove(holder)
          if (!isRunning()) dispatchAnimationsFinished()
        }

        Batch(endAction, tXAnimation, tYAnimation)

        tXAnimation.animateToFinalPosition(0F)
        tYAnimation.animateToFinalPosition(0F)

        moveAnimations.add(holder)
      }
    }
  }

  override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
    // For example, with BOTTOM and an item 90 pixels tall, translationY starts at 30, so the item
    // rises 30 pixels while it fades in; returning true asks for runPendingAnimations.
    holder.itemView.alpha = 0F

    when (gravity) {
      Gravity.TOP -> holder.itemView.translationY = -holder.itemView.height / 3F
      Gravity.BOTTOM -> holder.itemView.translationY = holder.itemView.height / 3F
      Gravity.LEFT -> holder.itemView.translationX = -holder.itemView.width / 3F
      Gravity.RIGHT -> holder.itemView.translationX = holder.itemView.width / 3F
    }

    pendingAdditions.add(holder)
    return true
  }

  override fun animateMove(
    holder: RecyclerView.ViewHolder,
    fromX: Int,
    fromY: Int,
    toX: Int,
    toY: Int
  ): Boolean {
    val view: View = holder.itemView

    // Adding the current translation starts an interrupted item from where it is drawn; for
    // example, fromY 100 with translationY -20 gives startY 80.
    val startX = fromX + view.translationX.toInt()
    val startY = fromY + view.translationY.toInt()

    // Clears any earlier animation and resets the translation before the new offset is applied.
    endAnimation(holder)

    val deltaX = toX - startX
    val deltaY = toY - startY

    // With no distance to travel, the holder finishes at once, and returning false means no
    // runPendingAnimations call is needed for it.
    if (deltaX == 0 && deltaY == 0) {
      dispatchAnimationFinished(holder)
      return false
    }

    if (deltaX != 0) {
      // The negative delta draws the view at its old spot while its layout sits at the target; for
      // example, startY 80 and toY 200 give deltaY 120 and translationY -120, which then springs
      // to 0.
      view.translationX = -deltaX.toFloat()
    }

    if (deltaY != 0) {
      view.translationY = -deltaY.toFloat()
    }

    pendingMoves.add(holder)

    return true
  }

  fun cancelAdditionAnimation(holder: RecyclerView.ViewHolder) {
    holder.itemView.resetViewProperties()
    holder.itemView.spring(DynamicAnimation.ALPHA).cancel()
    holder.itemView.spring(DynamicAnimation.TRANSLATION_X).cancel()
    holder.itemView.spring(DynamicAnimation.TRANSLATION_Y).cancel()
    additionAnimations.remove(holder)
  }

  fun cancelMoveAnimation(holder: RecyclerView.ViewHolder) {
    holder.itemView.resetViewProperties()
    holder.itemView.spring(DynamicAnimation.TRANSLATION_X).cancel()
    holder.itemView.spring(DynamicAnimation.TRANSLATION_Y).cancel()
    moveAnimations.remove(holder)
  }

  companion object {
    @JvmStatic
    fun View.resetViewProperties() {
      alpha = 1F
      translationX = 0F
      translationY = 0F
    }
  }
}
