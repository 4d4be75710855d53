/*
 * The vertical variant of PlanSelectorLayout, which inflates three horizontal plan buttons stacked
 * in a column and binds them lazily. Unlike the horizontal layout it has no separate labels.
 * setPlans hands each nullable style straight to its button and leaves null handling to the
 * button.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansVerticalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal
import ui.viewbinding2.ViewBindingBinder as ViewBindingFactory
import app.utils.lazyFast as lazyView
import ui.viewbinding.viewGroupViewBinding

class VerticalPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlanSelectorLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlansVerticalBinding by viewGroupViewBinding {
        ViewBindingFactory(ViewPlansVerticalBinding::class.java).bind(this)
    }

    /**
     * Each button is looked up from the binding only on first access through the overridden
     * planButton getters.
     */
    private val planButton1Lazy = lazyView { binding.planButton1 }
    private val planButton2Lazy = lazyView { binding.planButton2 }
    private val planButton3Lazy = lazyView { binding.planButton3 }

    init {
        // Inflated with attachToRoot true, so the children belong to this view before the binding
        // or any button is first read.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plans_vertical, this, true))
    }

    override val planButton1: PlanButtonHorizontal
        get() = planButton1Lazy.value

    override val planButton2: PlanButtonHorizontal
        get() = planButton2Lazy.value

    override val planButton3: PlanButtonHorizontal
        get() = planButton3Lazy.value

    override fun setPlans(
        firstMainOfferStyle: PromotionStyle?,
        secondMainOfferStyle: PromotionStyle?,
        topOfferStyle: PromotionStyle?
    ) {
        planButton1.setPromotionData(firstMainOfferStyle)
        planButton2.setPromotionData(secondMainOfferStyle)
        planButton3.setPromotionData(topOfferStyle)
    }
}
