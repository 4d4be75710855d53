/*
 * Lays out three vertical plan buttons side by side, each with its own promotion label, as the
 * horizontal variant of PlanSelectorLayout. The constructor inflates the layout into this view,
 * and the binding and buttons are resolved lazily afterwards. setPlans shows or hides each label
 * according to whether its style is null.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical
import ui.viewbinding2.ViewBindingBinder as ViewBindingFactory
import app.utils.lazyFast as lazyView
import ui.viewbinding.viewGroupViewBinding

class HorizontalPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlanSelectorLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlansHorizontalBinding by viewGroupViewBinding {
        ViewBindingFactory(ViewPlansHorizontalBinding::class.java).bind(this)
    }

    /**
     * Deferred to first read, so binding.planButton1 is looked up only after init has inflated the
     * layout.
     */
    private val planButton1Lazy = lazyView { binding.planButton1 }
    private val planButton2Lazy = lazyView { binding.planButton2 }
    private val planButton3Lazy = lazyView { binding.planButton3 }

    init {
        // attachToRoot is true, so the inflated children become this view's own children, and the
        // binding below binds to them.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plans_horizontal, this, true))
    }

    override val planButton1: PlanButtonVertical
        get() = planButton1Lazy.value

    override val planButton2: PlanButtonVertical
        get() = planButton2Lazy.value

    override val planButton3: PlanButtonVertical
        get() = planButton3Lazy.value

    override fun setPlans(
        firstMainOfferStyle: PromotionStyle?,
        secondMainOfferStyle: PromotionStyle?,
        topOfferStyle: PromotionStyle?
    ) {
        val button1PromoLabel = binding.button1PromoLabel
        val button2PromoLabel = binding.button2PromoLabel
        val button3PromoLabel = binding.button3PromoLabel

        // Visibility must be set before setStyle, because PromoLabel.setStyle ignores calls on a
        // hidden label. A null style hides the label and leaves its previous style untouched.
        button1PromoLabel.isVisible = firstMainOfferStyle != null
        firstMainOfferStyle?.let(button1PromoLabel::setStyle)

        button2PromoLabel.isVisible = secondMainOfferStyle != null
        secondMainOfferStyle?.let(button2PromoLabel::setStyle)

        button3PromoLabel.isVisible = topOfferStyle != null
        topOfferStyle?.let(button3PromoLabel::setStyle)
    }
}
