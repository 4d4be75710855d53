/*
 * Shows three plan buttons, each with a regular and a discount price, and reports the discount
 * offering the user picks. A caller passes both lists to updateOfferings, which keeps them, fills
 * the button texts and selects a default button. selectPlan then shows the matching notice, sets
 * the trial text and calls onPlanSelectedListener. The buttons' order (first, second, third) is
 * the index into discountOfferings, so both lists are read by the same position. Clicks do nothing
 * until both lists are non-empty.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import utils.DeviceUtils
import display.DimensionConstants
import delegates.viewBinding
import viewbinding.ViewBindingInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.Locale

class DiscountPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDiscountPlansBinding by viewBinding {
        ViewBindingInflater(ViewDiscountPlansBinding::class.java).bind(this)
    }

    /**
     * Called with the discount offering at the selected button's position, both on user clicks and
     * on the default selection made in updateOfferings.
     */
    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    /**
     * The last lists passed to updateOfferings; they start empty, so selectPlan does nothing until
     * data arrives.
     */
    private var offerings = listOf<ProductOffering>()

    private var discountOfferings = listOf<ProductOffering>()

    init {
        val inflater = LayoutInflater.from(this.context)
        // Attaches the layout to this view before the binding is first read below, so the binding
        // finds the inflated children.
        checkNotNull(inflater.inflate(R.layout.view_discount_plans, this, true))

        binding.apply {
            first.setOnClickListener { selectPlan(first) }
            second.setOnClickListener { selectPlan(second) }
            third.setOnClickListener { selectPlan(third) }
        }

        // On narrow screens the middle button's aspect ratio depends on the screen height
        val screenInfo = DeviceUtils.getScreenInfo(context)
        // Only screens narrower than 600dp change the ratio; wider screens keep the layout's own
        // ratio.
        if (screenInfo.widthDp < 600) {
            binding.second.apply {
                val lp = layoutParams as LayoutParams
                // The ratio is width to height, so 95:110 makes the middle button taller than wide
                // on tall screens, and 95:81 makes it wider than tall on shorter ones.
                lp.dimensionRatio = if (screenInfo.heightDp >= DimensionConstants.heightThresholdDp) {
                    "95:110"
                } else {
                    "95:81"
                }

                // Assigning the params back makes the view lay itself out again with the new
                // ratio.
                layoutParams = lp
            }
        }
    }

    /**
     * Returns 0, 1 or 2 for the selected button, or -1 if none is selected; selectPlan sets a
     * selection before calling it, so there it is never -1.
     */
    private fun getSelectedPlanIndex(): Int =
        listOf(binding.first, binding.second, binding.third)
            .indexOfFirst { it.isSelected }

    private fun setTrial(trial: Int) {
        // Puts the trial value into the notice text.
        binding.notice.text = context.getString(R.string.aoc_discount_offer_with_trial, trial)
        binding.trialText.onPlanSelectedListener.invoke(discountOfferings[getSelectedPlanIndex()])
    }

    internal fun selectPlan(planButton: DiscountPlanButton) {
        // Stops clicks that come before updateOfferings has given both lists content, since the
        // index lookups below would fail on empty lists.
        if (discountOfferings.isEmpty() || offerings.isEmpty()) return

        // Clearing all three first keeps at most one button selected.
        binding.first.isSelected = false
        binding.second.isSelected = false
        binding.third.isSelected = false

        planButton.isSelected = true

        binding.apply {
            // A subscription hides the "forever" notice and a one-time purchase hides the regular
            // notice; any other product type shows both.
            noticeForever.isInvisible = discountOfferings[getSelectedPlanIndex()].product is Product.Subscription
            notice.isInvisible = discountOfferings[getSelectedPlanIndex()].product is Product.Purchase
        }

        setTrial(discountOfferings[getSelectedPlanIndex()].trial)
        onPlanSelectedListener?.invoke(discountOfferings[getSelectedPlanIndex()])
    }

    fun updateOfferings(offerings: List<ProductOffering>, discountOfferings: List<ProductOffering>) {
        // Equal lists change nothing, so the default selection and the listener call are not
        // repeated.
        if (this.offerings == offerings && this.discountOfferings == discountOfferings) return

        this.offerings = offerings
        this.discountOfferings = discountOfferings

        // Button texts are filled only when both lists have at least three entries; shorter lists
        // leave the old texts in place.
        if (offerings.count() >= 3 && discountOfferings.count() >= 3) {
            binding.first.priceText = offerings[0].price
            binding.second.priceText = offerings[1].price
            binding.third.priceText = offerings[2].price

            binding.first.discountPriceText = discountOfferings[0].price
            binding.second.discountPriceText = discountOfferings[1].price
            binding.third.discountPriceText = discountOfferings[2].price

            binding.first.planText = offerings[0].periodFormatted
            binding.second.planText = offerings[1].periodFormatted
            binding.third.planText = offerings[2].periodFormatted
        }

        // The middle plan is the default, or the first when there is no middle.
        selectPlan(if (discountOfferings.size > 1) binding.second else binding.first)

        val language = Locale.getDefault().language.lowercase()

        // German, Hungarian and Polish always get two lines; other languages are measured after
        // layout.
        if (!(language.startsWith("de") || language.startsWith("hu") || language.startsWith("pl"))) {
            binding.trialText.viewTreeObserver.addOnGlobalLayoutListener {
                // The index of the last line, so the check below reads the character offset where
                // the whole text ends.
                val lineCount = binding.trialText.layout.lineCount - 1
                val endOffset = binding.trialText.layout.getLineEnd(lineCount)

                // For example, text ending at offset 40 gets two lines, while text ending at 30
                // keeps its current line count.
                if (endOffset > 34) {
                    binding.trialText.setLines(2)
                }
            }
        } else binding.trialText.setLines(2)
    }
}
