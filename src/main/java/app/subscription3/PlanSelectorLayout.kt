/*
 * Lays out three price buttons and maps them to PlanIndex values: a tap reports its index through
 * onPlanSelected, and setSelectedPlanIndex marks one button selected. Subclasses supply the
 * buttons and apply promotions in setPlans.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import subscriptionconfig.PlanIndex

abstract class PlanSelectorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    var onPlanSelected: ((PlanIndex) -> Unit)? = null

    fun setOnPlanSelected(listener: ((PlanIndex) -> Unit)?) {
        onPlanSelected = listener
    }

    abstract val planButton1: SubscriptionPriceButton

    abstract val planButton2: SubscriptionPriceButton

    abstract val planButton3: SubscriptionPriceButton

    abstract fun setPlans(
        promotion1: PromotionStyle?,
        promotion2: PromotionStyle?,
        promotion3: PromotionStyle?
    )

    /**
     * Final, so subclasses can't drop the click wiring. Each listener reads onPlanSelected at tap
     * time, so a callback set after attach still gets taps, and a null callback ignores them.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        planButton1.setOnClickListener {
            onPlanSelected?.invoke(PlanIndex.FIRST)
        }
        planButton2.setOnClickListener {
            onPlanSelected?.invoke(PlanIndex.SECOND)
        }
        planButton3.setOnClickListener {
            onPlanSelected?.invoke(PlanIndex.THIRD)
        }
    }

    /**
     * Exactly one button ends up selected, and each isSelected change starts that button's spring
     * toward its new look.
     */
    fun setSelectedPlanIndex(index: PlanIndex) {
        planButton1.isSelected = index == PlanIndex.FIRST
        planButton2.isSelected = index == PlanIndex.SECOND
        planButton3.isSelected = index == PlanIndex.THIRD
    }
}
