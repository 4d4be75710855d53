/*
 * Draws a rounded plan card with a title and a price, whose look follows its selected state with
 * no extra code. init builds two shape drawables from the PlanButton styleable attributes and puts
 * them in a StateListDrawable, so the framework switches between them when isSelected changes.
 * planText and priceText only pass text to the two labels. In the layout editor none of this
 * styling is applied.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import utils.DeviceUtils
import delegates.viewBinding
import viewbinding.ViewBindingInflater
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class PlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlanButtonBinding by viewBinding {
        ViewBindingInflater(ViewPlanButtonBinding::class.java).bind(this)
    }

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(R.layout.view_plan_button, this, true))

        if (!isInEditMode) {
            // Keeps the children inside the rounded corners of the background.
            clipToOutline = true

            val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
            val cornerRadius = context.resources.getDimension(R.dimen.plan_button_corner_radius)
            val themeColor = DeviceUtils.getThemeColor(context, R.attr.base_colorPrimary)
            // This colour list is used both as the unselected border and, with alpha applied, as
            // the selected fill, so both states share one colour.
            val buttonBackgroundColor = attributeArray.getColorStateList(R.styleable.PlanButton_colorButton)

            val shapeModel = ShapeAppearanceModel().withCornerSize(cornerRadius)

            val unselectedBackground = MaterialShapeDrawable(shapeModel).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                // One dp turned into pixels with the system display metrics; the selected border
                // below uses two dp.
                strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
                strokeColor = buttonBackgroundColor
            }

            val selectedBackground = MaterialShapeDrawable(shapeModel).apply {
                // getFraction with base 1 gives the fraction itself: 0.5 gives alpha 127, and a
                // missing attribute defaults to 0, which makes the selected fill fully
                // transparent.
                fillColor = buttonBackgroundColor?.withAlpha((255 * attributeArray.getFraction(R.styleable.PlanButton_disabledAlpha, 1, 1, 0.0f)).toInt())
                strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
                strokeColor = ColorStateList.valueOf(themeColor)
            }

            background = StateListDrawable().apply {
                // The first matching state wins, so the selected entry must be added before the
                // wildcard, which matches every state.
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    selectedBackground
                )
                addState(StateSet.WILD_CARD, unselectedBackground)
            }

            // The price uses the same title colour attribute as the title.
            binding.titleText.setTextColor(attributeArray.getColorStateList(R.styleable.PlanButton_titleTextColor))
            binding.priceText.setTextColor(attributeArray.getColorStateList(R.styleable.PlanButton_titleTextColor))

            attributeArray.recycle()
        }
    }

    var planText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    var priceText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }
}
