/*
 * Shows up to three plans as selectable buttons and reports which one the user picks. setOfferings
 * stores the list, fills the price and period texts, selects a default plan and styles the
 * discount badge. Button clicks go through selectPlan too. selectPlan marks one button as
 * selected, and selectedPlanIndex reads that mark back as an index into offerings, so buttons and
 * offerings share positions 0 to 2. It then toggles the notices, updates the trial text and calls
 * onPlanSelectedListener.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import contextextensions.getColorAttr
import contextextensions.getDeviceScreenInfo
import screen.DimensionConstants
import bindingdelegates.viewBinding
import viewbinding.ViewBindingInflater
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

public class PlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by viewBinding { ViewBindingInflater(ViewPlansBinding::class.java).bind(this) }

    private var offerings: List<ProductOffering> = emptyList()

    public var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null
    public var onPlanClickedListener: (() -> Unit)? = null

    init {
        // Inflates the layout into this view before any binding access below; checkNotNull throws
        // if inflation returns null.
        checkNotNull(
            LayoutInflater.from(context)
                .inflate(R.layout.subscription_additional_view_plans, this, true)
        )

        // Each button calls onPlanClickedListener before selectPlan, so that listener runs ahead
        // of onPlanSelectedListener on every click.
        binding.second.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectPlan(binding.second)
        }

        binding.first.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectPlan(binding.first)
        }

        binding.third.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectPlan(binding.third)
        }

        // On narrow screens the middle plan's proportions depend on the screen's aspect ratio
        val deviceInfo = context.getDeviceScreenInfo()
        val isCompact = deviceInfo.widthDp < 600
        if (isCompact) {
            binding.second.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Elongated screens, above the threshold, get the taller 95:110 ratio and others
                // get 95:81; screens 600dp or wider keep the ratio from the layout.
                dimensionRatio = if (deviceInfo.aspectRatio > DimensionConstants.ASPECT_RATIO_THRESHOLD) {
                    "95:110"
                } else {
                    "95:81"
                }
            }
        }
    }

    /**
     * Reads selectedPlanIndex, so it must run after a button is marked selected. TrialText changes
     * its text only when the offering has trialEnabled.
     */
    private fun setTrial(trialDays: Int) {
        val trialTextResource = R.string.zenrolio_subscription_subtitle_text
        binding.notice.text = context.getString(trialTextResource, trialDays)
        binding.trialText.onPlanSelectedListener.invoke(offerings[selectedPlanIndex])
    }

    public fun selectPlan(clickedButton: PlanButton) {
        // With no offerings a click does nothing and no button becomes selected.
        if (offerings.isEmpty()) return
        binding.first.isSelected = false
        binding.second.isSelected = false
        binding.third.isSelected = false
        clickedButton.isSelected = true

        // isInvisible keeps the hidden notice's space, so the layout doesn't shift when switching
        // between subscription and purchase plans.
        binding.noticeForever.isInvisible = offerings[selectedPlanIndex].product is Product.Subscription
        binding.notice.isInvisible = offerings[selectedPlanIndex].product is Product.Purchase
        setTrial(offerings[selectedPlanIndex].trial)
        onPlanSelectedListener?.invoke(offerings[selectedPlanIndex])
    }

    public fun setOfferings(averageDiscount: Int, offerings: List<ProductOffering>) {
        // An equal list returns early, so a repeated call with the same data keeps the current
        // selection.
        if (this.offerings == offerings) {
            return
        }
        this.offerings = offerings

        // With fewer than three offerings the buttons keep their previous texts.
        if (offerings.size >= 3) {
            binding.first.priceText = offerings[0].price
            binding.second.priceText = offerings[1].price
            binding.third.priceText = offerings[2].price
            binding.first.planText = offerings[0].periodFormatted
            binding.second.planText = offerings[1].periodFormatted
            binding.third.planText = offerings[2].periodFormatted
        }

        // Every new list selects the middle plan by default, or the first when there is no middle.
        selectPlan(if (offerings.size > 1) binding.second else binding.first)

        binding.discount.isVisible = true
        binding.discount.text = context.getString(R.string.zenrolio_subscription_save_text, averageDiscount)

        // A relative corner size of 0.5 rounds each corner by half the badge height, giving a pill
        // shape; for example, a 40 px tall badge gets a 20 px radius.
        val headerShapeDrawable =
            MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(RelativeCornerSize(0.5f)))
        headerShapeDrawable.fillColor =
            ColorStateList.valueOf(context.getColorAttr(R.attr.zenrolioSubStickerColor))
        binding.discount.background = headerShapeDrawable
    }

    /**
     * First, second and third map to 0, 1 and 2. The result is -1 while no button is selected.
     */
    public val selectedPlanIndex: Int
        get() = listOf(
            binding.first,
            binding.second,
            binding.third
        ).indexOfFirst { it.isSelected }
}
