/*
 * A FrameLayout row that clips itself and its children to a shape chosen by itemType: rounded top
 * corners, rounded bottom corners, both, or none. Some itemType changes collapse the corner size
 * on one side to 0 and spring it back to 8dp. Each change of an animated corner size invalidates
 * the view, so draw rebuilds the clip path. The background is a ripple over a solid surface color.
 */
package app.list2

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.springAnimationOf
import com.calculator.ai.scientific.photo.maths.solver.free.R
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import theming.resolveColorStateList
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class GroupedItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 8dp converted with the system display metrics, not this view's resources; it is both the
     * starting corner size and every spring's target.
     */
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    )

    /**
     * Each delegate calls invalidate after every assignment, so any assignment, such as those in
     * the itemType setter, triggers a redraw.
     */
    private val topCornersDelegate = TopCornersObserver(cornerRadius, this)
    private val bottomCornersDelegate = BottomCornersObserver(cornerRadius, this)

    var animatedTopCornersSize: Float by topCornersDelegate
    var animatedBottomCornersSize: Float by bottomCornersDelegate

    /**
     * Only four transitions animate: INNER to LAST and TOP to SINGLE grow the bottom corners from
     * 0, while INNER to TOP and LAST to SINGLE grow the top corners; other changes keep the
     * current sizes. Example: INNER to LAST snaps the bottom corners to 0, then springs them
     * toward 8dp.
     */
    var itemType: GroupItemType = GroupItemType.SINGLE_ITEM
        set(type) {

            val oldType = field

            when {
                oldType == GroupItemType.INNER_GROUP_ITEM && type == GroupItemType.LAST_GROUP_ITEM -> {
                    animatedBottomCornersSize = 0f
                    bottomSpring.animateToFinalPosition(cornerRadius)
                }

                oldType == GroupItemType.TOP_GROUP_ITEM && type == GroupItemType.SINGLE_ITEM -> {
                    animatedBottomCornersSize = 0f
                    bottomSpring.animateToFinalPosition(cornerRadius)

                }
            }

            when {
                oldType == GroupItemType.INNER_GROUP_ITEM && type == GroupItemType.TOP_GROUP_ITEM -> {
                    animatedTopCornersSize = 0f
                    topSpring.animateToFinalPosition(cornerRadius)

                }

                oldType == GroupItemType.LAST_GROUP_ITEM && type == GroupItemType.SINGLE_ITEM -> {
                    animatedTopCornersSize = 0f
                    topSpring.animateToFinalPosition(cornerRadius)
                }
            }

            // The new type is stored after the springs start, so the next draw already uses its
            // shape.
            field = type

        }

    private val topSpring: SpringAnimation
    private val bottomSpring: SpringAnimation

    private val clipPath: Path

    init {

        val backgroundColor = context.getColor(R.color.surface_container_low)
        val background = ColorDrawable(backgroundColor)

        // A SpringForce is created when none is set; low stiffness with no bounce makes the radius
        // settle without overshooting.
        topSpring = springAnimationOf(FloatCallback(this, 0), FloatSupplier(this, 0)).apply {
            if (spring == null) {
                setSpring(SpringForce())
            }
            spring.apply {
                setStiffness(200f)
                setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            }
        }

        bottomSpring = springAnimationOf(FloatCallback(this, 1), FloatSupplier(this, 1)).apply {
            if (spring == null) {
                setSpring(SpringForce())
            }
            spring.apply {
                setStiffness(200f)
                setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            }
        }

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val rippleColor = context.resolveColorStateList(
            com.google.android.material.R.attr.colorControlHighlight
        )
        // The ripple draws over the solid color and is cut to the rounded shape by the clip in
        // draw.
        this.background = RippleDrawable(rippleColor, background, null)

        // Clickable, so the view takes press states and the ripple shows.
        isClickable = true

        clipPath = Path()

    }

    private class TopCornersObserver(value: Float, val view: View) :
        ObservableProperty<Float>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.invalidate()
        }
    }

    private class BottomCornersObserver(value: Float, val view: View) :
        ObservableProperty<Float>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.invalidate()
        }
    }

    override fun draw(canvas: Canvas) {

        val path = clipPath
        // One Path is reused; rewind clears it and puts the current point back at the origin,
        // which the LAST branch starts from.
        path.rewind()

        when (itemType) {

            GroupItemType.TOP_GROUP_ITEM -> run {
                path.addTopCorners()
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0F, height.toFloat())
                // Returning to the start of the top-left arc closes the outline.
                path.lineTo(0F, animatedTopCornersSize)
            }

            GroupItemType.INNER_GROUP_ITEM -> run {
                path.addRect(
                    0F, 0F, width.toFloat(), height.toFloat(),
                    Path.Direction.CW
                )
            }

            GroupItemType.LAST_GROUP_ITEM -> run {
                path.lineTo(width.toFloat(), 0F)
                path.lineTo(width.toFloat(), height - animatedBottomCornersSize)
                path.addBottomCorners()
                path.lineTo(0F, 0F)
            }

            GroupItemType.SINGLE_ITEM -> run {
                path.addTopCorners()
                path.lineTo(width.toFloat(), height - animatedBottomCornersSize)
                path.addBottomCorners()
                path.lineTo(0F, 0F)
            }

        }

        val saveCount = canvas.save()
        // Clipping before super.draw cuts the background, the ripple and the children alike.
        canvas.clipPath(path)
        try {
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)

        }
    }

    /**
     * Example: width 300, height 100, size 24 gives the bottom-right arc in oval 252,52 to
     * 300,100, then a line to x 24, then the bottom-left arc from the bottom up to y 76.
     */
    private fun Path.addBottomCorners() {
        arcTo(
            width - animatedBottomCornersSize * 2F,
            height - animatedBottomCornersSize * 2F,
            width.toFloat(), height.toFloat(),
            0F, 90F, false
        )
        lineTo(animatedBottomCornersSize, height.toFloat())
        arcTo(
            0F, height - animatedBottomCornersSize * 2F,
            animatedBottomCornersSize * 2F, height.toFloat(),
            90F, 90F, false
        )
    }

    /**
     * Starts at 180 degrees, the point (0, size) on the left edge, and sweeps clockwise into the
     * top edge; with size 0 both arcs collapse to square corners.
     */
    private fun Path.addTopCorners() {
        arcTo(
            0F, 0F,
            animatedTopCornersSize * 2, animatedTopCornersSize * 2,
            180F, 90F, false
        )
        lineTo(width - animatedTopCornersSize, 0F)
        arcTo(
            width - animatedTopCornersSize * 2F, 0F,
            width.toFloat(), animatedTopCornersSize * 2F,
            -90F, 90F, false
        )
    }

}
