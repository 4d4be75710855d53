/*
 * Draws a separator above each inner and last group item in a RecyclerView, reserving that gap in
 * getItemOffsets and painting it in onDraw. Both steps ask GroupItemTypeResolver for each child's
 * type. The separators fade out while the list animates and fade back in afterwards, through a
 * progress value kept between frames and advanced once per onDraw.
 */
package app.list2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import app.util2.ConfigFormatter

internal class GroupedItemDecoration(dividerColor: Int) : RecyclerView.ItemDecoration() {

    private val dividerHeight = ConfigFormatter.dpToPx(1, 1f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = dividerColor
    }

    private val itemBounds = Rect()
    private val decorationBounds = Rect()

    /**
     * Separator opacity factor in 0..1; it starts at 0, so separators fade in over the first
     * frames after creation.
     */
    private var progress = 0f

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // The reserved gap is exactly one separator high, matching the rect drawn in onDraw at the
        // top of the child's decorated bounds.
        when (GroupItemTypeResolver.resolve(parent, view)) {
            GroupItemType.INNER_GROUP_ITEM,
            GroupItemType.LAST_GROUP_ITEM -> outRect.set(0, dividerHeight, 0, 0)

            else -> Unit
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return

        // Do not touch anything outside

        val saveCount = canvas.save()

        try {

            val isRtlLayout = TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            ) != View.LAYOUT_DIRECTION_LTR
            val leftBound = parent.paddingLeft
            val rightBound = parent.width - parent.paddingRight
            // index of this decoration, or 0 when it is not attached
            val decorationIndex = (0 until parent.itemDecorationCount).firstOrNull {
                parent.getItemDecorationAt(it) === this@GroupedItemDecoration
            } ?: 0
            if (parent.clipToPadding) {
                canvas.clipRect(
                    leftBound, parent.paddingTop,
                    rightBound, parent.height - parent.paddingBottom
                )
            }

            // Calculate progress

            if (parent.isAnimating) {

                // While animating, each frame lowers progress by PROGRESS_STEP and invalidates
                // until it reaches 0; from 1 this takes 19 frames, the last step clamping 0.04 to
                // 0.
                val newProgress = maxOf(progress - PROGRESS_STEP, 0f)
                progress = newProgress

                if (progress != 0f) parent.invalidate()

            } else {

                // Once animation stops, progress climbs back the same way and is clamped at 1.
                val newProgress = minOf(progress + PROGRESS_STEP, 1f)
                progress = newProgress

                if (progress != 1f) parent.invalidate()
            }

            (0 until parent.childCount)
                .map { parent.getChildAt(it)!! }
                .forEach { child ->

                    child.let {

                        GroupItemTypeResolver.resolve(parent, it)

                    }.takeIf {

                        // Single and top items carry no separator, so they are skipped.
                        it != GroupItemType.SINGLE_ITEM && it != GroupItemType.TOP_GROUP_ITEM

                    } ?: return@forEach

                    manager.getDecoratedBoundsWithMargins(child, itemBounds)

                    var left = leftBound.toFloat()
                    var right = rightBound.toFloat()
                    // exclude left & right decoration of children divider
                    // are drawn with not respect to decoration bounds
                    for (j in 0 until decorationIndex) {

                        parent.getItemDecorationAt(j)
                            .getItemOffsets(decorationBounds, child, parent, state)

                        // In right-to-left layouts the sides swap, so a decoration's right offset
                        // shifts the start edge.
                        left += if (isRtlLayout) {
                            decorationBounds.right
                        } else {
                            decorationBounds.left
                        }
                        right -= if (isRtlLayout) {
                            decorationBounds.left
                        } else {
                            decorationBounds.right
                        }
                    }

                    // Adding translationY keeps the separator with a child that an animation is
                    // moving.
                    val top = itemBounds.top + child.translationY.roundToInt()
                    val bottom = top + dividerHeight

                    // update item separator color depending on animation progress

                    val srcColor = paint.color
                    // Only the alpha changes; RGB is read back from the paint each time. Example:
                    // progress 0.5 and child alpha 1 give alpha 127.
                    paint.color = Color.argb(
                        ((progress * child.alpha) * 255).toInt(),
                        (srcColor shr 16) and 255,
                        (srcColor shr 8) and 255,
                        srcColor and 255,
                    )

                    // draw item separator

                    canvas.drawRect(
                        left, top.toFloat(),
                        right, bottom.toFloat(),
                        paint
                    )

                }

        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    companion object {
        // alpha change of the dividers per drawn frame
        private const val PROGRESS_STEP = 0.053333335f
    }

}
