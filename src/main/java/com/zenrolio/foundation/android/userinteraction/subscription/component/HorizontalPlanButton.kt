/*
 * Draws a horizontal plan row with a radio button, a title, a subtitle and a price. Its border
 * changes with the selection: setSelected swaps between two rounded backgrounds built once in
 * init, and checks or clears the radio button to match. Clicking the radio button raises the row's
 * own click only when that click selects it, so the host handles every selection in one place. In
 * the layout editor no backgrounds are built and both stay null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import utils.DeviceUtils
import delegates.viewBinding
import viewbinding.ViewBindingInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class HorizontalPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHorizontalPlanButtonBinding by viewBinding {
        ViewBindingInflater(ViewHorizontalPlanButtonBinding::class.java).bind(this)
    }

    /**
     * Thin outline-coloured border drawn when the row is not selected.
     */
    private val unselectedBackground: MaterialShapeDrawable?

    private val selectedBackground: MaterialShapeDrawable?

    init {
        val inflater = LayoutInflater.from(this.context)
        // Inflation must come before any binding use, including the radio button listener below.
        checkNotNull(inflater.inflate(R.layout.view_horizontal_plan_button, this, true))
        if (!isInEditMode) {
            val cornerRadius = context.resources.getDimension(R.dimen.default_corner_radius)
            unselectedBackground = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(cornerRadius))
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.plan_button_border_stroke_width)
                strokeColor = ColorStateList.valueOf(
                    DeviceUtils.getThemeColor(context, R.attr.base_colorOutline)
                )
            }

            selectedBackground = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(cornerRadius))
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = context.resources.getDimension(R.dimen.plan_button_border_stroke_width_selected)
                strokeColor = ColorStateList.valueOf(
                    DeviceUtils.getThemeColor(context, R.attr.base_colorPrimary)
                )
            }

            // Clips the children to the rounded outline of the background, so they do not cover
            // its corners.
            clipToOutline = true

            binding.radioButton.setOnClickListener {
                // Click only when the selection differs from the radio button's checked state
                if (isSelected != binding.radioButton.isChecked) performClick()
            }

            val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
            // The radio tint comes from the same PlanButton styleable as PlanButton uses, read
            // from this view's XML attributes.
            binding.radioButton.buttonTintList = attributeArray.getColorStateList(R.styleable.PlanButton_colorButton)

            // The typed array is recycled only after every attribute it holds has been read.
            attributeArray.recycle()

            // Rows start out unselected.
            background = unselectedBackground
        } else {
            unselectedBackground = null
            selectedBackground = null
        }
    }

    override fun setSelected(selected: Boolean) {
        // In edit mode both backgrounds are null, so selection clears the background there.
        background = if (selected) selectedBackground else unselectedBackground

        super.setSelected(selected)

        // Synced after super, so the radio button always reflects the final selected state.
        binding.radioButton.isChecked = selected
    }

    var discountText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
            // The title is hidden for null or empty text, so rows without a discount take no space
            // for it.
            binding.titleText.isVisible = !value.isNullOrEmpty()
        }

    var planText: CharSequence?
        get() = binding.subtitleText.text
        set(value) {
            binding.subtitleText.text = value
        }

    var priceText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }
}
