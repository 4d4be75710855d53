/*
 * Draws a plan price button whose rounded fill, stroke and content alpha follow a spring between a
 * normal and a selected look. setSelected moves StateAnimation toward progress 0 or 1. On each
 * frame, StateAnimationUpdater blends widths and colors and calls applyAnimationValues, which
 * restyles backgroundDrawable and primaryView. init builds the ripple layer that shows
 * backgroundDrawable and snaps the button to the normal state. setData swaps the period text and
 * the loading indicator with a transition.
 */
package app.subscription3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.transition.TransitionManager
import colors.getColor
import kotlin.random.Random

abstract class SubscriptionPriceButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class ButtonState {
        NORMAL, SELECTED
    }

    var uiModel: PlanUiModel? = null

    abstract val primaryView: View

    abstract val progress: View

    abstract val period: TextView

    /**
     * This is only the ripple's content layer, not this view's background, so the colors set by
     * applyAnimationValues show only after init adds the ripple view. Corners are 8dp, converted
     * with the system display metrics.
     */
    private val backgroundDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder().setAllCornerSizes(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )
        ).build()
    )

    /**
     * Called on each spring frame with the blended values. The stroke width is in pixels, already
     * converted from dp in StateAnimation.
     */
    fun applyAnimationValues(animationValues: StateAnimation.AnimationValues) {
        backgroundDrawable.run {
            fillColor = ColorStateList.valueOf(animationValues.fillColor)
            setStroke(animationValues.strokeWidth, animationValues.strokeColor)
        }
        primaryView.alpha = animationValues.alpha
    }

    /**
     * Holds the pixel widths, colors and alphas for both states and a spring over progress. The
     * spring's update listener turns each progress value into AnimationValues for
     * onAnimationFrame.
     */
    class StateAnimation(
        context: Context,
        onAnimationFrame: (AnimationValues) -> Unit
    ) {
        val normalStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            Resources.getSystem().displayMetrics
        )
        val selectedStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        )

        /**
         * The normal stroke uses a fixed color resource and the selected stroke uses the theme
         * tint, so selection recolors the border.
         */
        val strokeColor = ContextCompat.getColor(context, R.color.subscription_price_button_stroke)
        val fillColor =
            getColor(context, R.attr.subscriptionPriceButtonTintColor)

        val normalAlpha = 0.9f
        val selectedAlpha = 1f

        /**
         * Same tint with alpha 0, so the normal fill is fully transparent.
         */
        val normalFillColor = getColor(context, R.attr.subscriptionPriceButtonTintColor)
            .run {
                Color.argb((0 * 255).toInt(), red, green, blue)
            }
        /**
         * Tint at alpha (0.12f * 255).toInt() = 30 of 255, a faint fill for the selected state.
         */
        val selectedFillColor =
            getColor(context, R.attr.subscriptionPriceButtonTintColor)
                .run {
                    Color.argb((0.12f * 255).toInt(), red, green, blue)
                }

        var progress: Float = 0f
        /**
         * StateAnimationUpdater overwrites this object on every frame and passes it on, so after
         * any frame it holds blended values rather than the normal ones.
         */
        val normalValues = AnimationValues(
            normalStrokeWidth, strokeColor, normalAlpha, normalFillColor
        )
        val selectedValues = AnimationValues(
            selectedStrokeWidth, fillColor, selectedAlpha, selectedFillColor
        )

        /**
         * Built from the same numbers as normalValues, but the updater never writes to it. Its
         * only use is the edit-mode preview in init.
         */
        val pressedValues: AnimationValues = AnimationValues(
            normalStrokeWidth, strokeColor, normalAlpha, normalFillColor
        )

        /**
         * Animates the progress field through getter and setter lambdas. A missing SpringForce is
         * created before stiffness 1000 is set, and 0.01 is the smallest change of progress
         * treated as a visible step.
         */
        val spring: SpringAnimation = springAnimationOf({
            progress = it
        }, { progress }).also { animation ->
            if (animation.spring == null) {
                animation.spring = SpringForce()
            }
            val springConfig = animation.spring
            springConfig.setStiffness(1000f)
            animation.setMinimumVisibleChange(0.01f)
            animation.addUpdateListener(
                StateAnimationUpdater(
                    this, onAnimationFrame
                )
            )
        }

        // Progress 0 is the normal state, 1 the selected state.
        fun setState(state: ButtonState) {
            spring.animateToFinalPosition(if (state == ButtonState.NORMAL) 0f else 1f)
        }

        /**
         * Sets the target and then skips to it, so the end state shows on the next frame with no
         * spring motion.
         */
        fun jumpToState(state: ButtonState) {
            setState(state)
            spring.skipToEnd()
        }

        class AnimationValues(
            var strokeWidth: Float, var strokeColor: Int, var alpha: Float, var fillColor: Int
        )
    }

    /**
     * Created on first use by setSelected or init.
     */
    private val stateAnimation by lazy {
        StateAnimation(context, ::applyAnimationValues)
    }

    /**
     * Keeps the View's selected flag and the animation in step. setSelectedPlanIndex reaches here
     * for all three buttons, so the chosen one springs to 1 and the others to 0.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        stateAnimation.setState(if (selected) ButtonState.SELECTED else ButtonState.NORMAL)
    }

    /**
     * Open setup: clips to the outline, puts a plain background color behind a ripple layer,
     * applies the starting look and makes the view clickable.
     */
    open fun init() {
        this.clipToOutline = true

        with(this.context) {
            setBackgroundColor(getColor(this, R.attr.subscriptionPriceButtonBackgroundColor))

            // A child View carries the ripple because this layout's own background is a plain
            // color. The ripple's content is backgroundDrawable, and a white 8dp rounded shape is
            // its mask, which keeps the ripple within the rounded corners.
            val rippleDrawable = View(this).apply {
                background = RippleDrawable(
                    checkNotNull(
                        ContextCompat.getColorStateList(
                            this.context,
                            R.color.subscription_price_button_ripple
                        )
                    ), backgroundDrawable, MaterialShapeDrawable(
                        ShapeAppearanceModel.builder().setAllCornerSizes(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                8f,
                                Resources.getSystem().displayMetrics
                            )
                        ).build()
                    ).apply {
                        fillColor = ColorStateList.valueOf(Color.WHITE)
                    }
                )
            }

            // Size 0 with all four edges tied to the parent makes the ripple view fill the parent
            // in ConstraintLayout. Index 0 keeps it below every child added later.
            addView(rippleDrawable, 0, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }

        // In the layout editor, selectedValues or pressedValues is chosen at random and applied
        // directly as a preview.
        if (isInEditMode) {
            stateAnimation.run {
                applyAnimationValues(
                    if (Random.nextBoolean()) selectedValues else pressedValues
                )
            }
        }

        // Snaps to progress 0 so a new button starts unselected and doesn't animate in.
        stateAnimation.run {
            jumpToState(ButtonState.NORMAL)
        }
        isClickable = true
    }

    /**
     * Returns early when the new model equals the stored one by data-class equality, so an
     * identical update skips the transition.
     */
    open fun setData(uiModel: PlanUiModel) {
        if (this.uiModel == uiModel) {
            return
        }
        this.uiModel = uiModel
        // With a null transition the default one is used, so the visibility changes below fade and
        // shift the views rather than switch at once.
        TransitionManager.beginDelayedTransition(this, null)
        period.visibility = if (uiModel.loading) View.GONE else View.VISIBLE
        progress.visibility = if (uiModel.loading) View.VISIBLE else View.GONE
        period.text = uiModel.period

    }
}
