/*
 * Builds a selectable plan button. It inflates its own layout into itself, then reads PlanButton
 * attributes to make two rounded outlined backgrounds. One is transparent with a 1dp stroke; the
 * other has a 2dp accent stroke and a tinted fill and is shown while the view is selected. The
 * same attributes color the three texts, and the text in periodText is drawn struck through.
 * Callers switch appearance through the view's selected state and fill the texts through three
 * properties that write to those views.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

internal class DiscountPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * Bound lazily, so it is first resolved after the inflate call below has added the layout's
     * children to this view.
     */
    private val binding by viewBinding { ViewDiscountPlanButtonBinding.bind(this@DiscountPlanButton) }

    init {
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_discount_plan_button, this, true))
        // In the layout editor the view keeps only its inflated layout, with no attributes read
        // and no backgrounds built.
        if (!isInEditMode) {
            clipToOutline = true

            val cornerRadius = context.resources.getDimension(R.dimen.size_13)

            val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
            val accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent)
            // Required: construction throws if the layout does not set selectedBackgroundColor.
            val strokeColor = attributes.getColorOrColorStateList(R.styleable.PlanButton_selectedBackgroundColor)
            val shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(cornerRadius)

            val normalDrawable = extractNormalDrawable(shapeAppearanceModel, strokeColor)
            val selectedDrawable = attributes.extractSelectedDrawable(shapeAppearanceModel, strokeColor, accentColor)

            val stateListDrawable = StateListDrawable()
            // StateListDrawable uses the first matching entry, so the selected state must come
            // before the wildcard, or the normal drawable would always win.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable)
            background = stateListDrawable

            // priceText and titleText take textColorSecondary, while periodText takes textColor.
            binding.priceText.setTextColor(
                attributes.getColorStateList(R.styleable.PlanButton_android_textColorSecondary),
            )
            binding.titleText.setTextColor(attributes.getColorStateList(R.styleable.PlanButton_android_textColorSecondary))
            binding.periodText.setTextColor(attributes.getColorStateList(R.styleable.PlanButton_android_textColor))

            // The typed array is recycled only after every attribute read, including those inside
            // the two drawable helpers.
            attributes.recycle()

            // The original price is shown struck through
            binding.periodText.paintFlags = binding.periodText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun TypedArray.extractSelectedDrawable(
        shapeAppearanceModel: ShapeAppearanceModel,
        backgroundColorStateList: ColorStateList,
        color: Int,
    ): MaterialShapeDrawable {
        // With bases of 1 the fraction is used as written, and it defaults to 0 when absent, which
        // makes the fill fully transparent; a factor of 0.5 gives alpha 127.
        val backgroundTintFactor = getFraction(R.styleable.PlanButton_selectedBackgroundColorFactor, 1, 1, 0f)
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        // withAlpha replaces the alpha of every state's color in the list, not just the default
        // one.
        drawable.fillColor = backgroundColorStateList.withAlpha((255 * backgroundTintFactor).toInt())
        // Two density-independent pixels converted with the system display metrics; at a density
        // of 3 this is 6 pixels.
        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
        drawable.setStrokeWidth(strokeWidth)
        drawable.setStrokeColor(ColorStateList.valueOf(color))
        return drawable
    }

    private fun extractNormalDrawable(
        shapeAppearanceModel: ShapeAppearanceModel,
        strokeColor: ColorStateList,
    ): MaterialShapeDrawable {
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT))
        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        drawable.setStrokeWidth(strokeWidth)
        drawable.setStrokeColor(strokeColor)
        return drawable
    }

    /**
     * Fails with IllegalArgumentException when the attribute is missing, and with
     * IllegalStateException when its value cannot be read as colors.
     */
    private fun TypedArray.getColorOrColorStateList(index: Int): ColorStateList {
        require(hasValue(index)) { "Attribute not defined in set." }
        return checkNotNull(getColorStateList(index)) { "Attribute value was not a color or color state list." }
    }

    /**
     * Reads and writes the priceText view.
     */
    var planText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }

    /**
     * Reads and writes the periodText view, the one drawn struck through.
     */
    var priceText: CharSequence?
        get() = binding.periodText.text
        set(value) {
            binding.periodText.text = value
        }

    /**
     * Reads and writes the titleText view.
     */
    var discountPriceText: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }
}
