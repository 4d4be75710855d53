/*
 * Shows one subscription plan as a vertical button: it inflates its layout into itself, sets fonts
 * in init, and on setData shows the price and, when present, the original price struck through.
 * Unlike the horizontal button it has no installment or promotion handling, and price serves as
 * the primary view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding

import app.subscription3.PlanUiModel
import app.subscription3.SubscriptionPriceButton

import ui.viewbinding.viewGroupViewBinding
import ui.viewbinding2.ViewBindingBinder as ViewBindingFactory
import fonts.FontLoader
import fonts.FontRegistry

class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SubscriptionPriceButton(context, attrs, defStyleAttr) {
    private val binding by viewGroupViewBinding {
        ViewBindingFactory(ViewPlanButtonVerticalBinding::class.java).bind(this)
    }

    override val period: TextView by lazy { binding.period }
    override val progress: View by lazy { binding.progress }
    /**
     * Here price, not period, is the primary view handed to the base class.
     */
    override val primaryView: View by lazy { binding.price }

    init {
        if (LayoutInflater.from(context)
                .inflate(R.layout.view_plan_button_vertical, this, true) == null
        ) {
            error("Required value was null.")
        }
        super.init()
        binding.period.typeface =
            FontLoader.load(context, FontRegistry.titleFont)
        binding.price.typeface =
            FontLoader.load(context, FontRegistry.DEFAULT)
        binding.originalPrice.typeface =
            FontLoader.load(context, FontRegistry.DEFAULT)

        // The original price takes the price view's paint flags plus strikethrough, so it matches
        // the price styling while crossed out.
        binding.originalPrice.paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)
        binding.price.isVisible = !uiModel.loading
        // The original price shows only when not loading and non-null; both texts are set even
        // while hidden, so they are ready once loading ends.
        binding.originalPrice.isVisible = !uiModel.loading && uiModel.originalPrice != null

        binding.price.text = uiModel.price
        binding.originalPrice.text = uiModel.originalPrice
    }
}
