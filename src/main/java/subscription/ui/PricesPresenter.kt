package subscription.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.subscription.SubscriptionScreenAction
import app.subscription.SubscriptionScreenCallback
import androidx.core.view.isVisible
import app.subscription.ui3.ProductLayoutFactory
import app.subscription.ui3.TrialToggleFactory
import app.subscription3.PlanModel
import app.subscription3.toUiModel
import billing.purchase.ForeverRecurrence
import com.calculator.ai.scientific.photo.maths.solver.free.R
import plansui.PlansUiState
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the price component callbacks, which CallbackAdapter invokes.
 */
internal class PricesPresenter(internal val config: SubscriptionConfig) {

    internal var onSelected: SubscriptionScreenCallback? = null

    // DEFECT: the purchase button's pulse needs LazyFactory kinds 11/12 and SubscriptionResources
    // (ReflectionLookup 13), not in the tree.
    // private val priceAnimator = lazy(LazyFactory(11))
    // private val scope = lazy(LazyFactory(12))
    // private val pulseScheduler = lazy(ReflectionLookup(this, 13))

    internal var onClick: SubscriptionScreenAction? = null

    internal var binding: ComponentPricesBinding? = null
    internal var onSecondarySelected: SubscriptionScreenCallback? = null
    internal var onSecondaryClick: SubscriptionScreenAction? = null
    // DEFECT: the panel's elevation while content scrolls under it needs subscription.style.PriceStyle
    // (not in the tree).
    // private var priceStyle: PriceStyle? = null
    internal var animating = false
    internal var isContentScrollable = false

    /** The plan buttons and the trial switch. */
    val plansCreator = ProductLayoutFactory()
    val trialToggleCreator = TrialToggleFactory()

    /**
     * Throws when no binding is set, so this is only usable while the component is attached.
     */
    val context: Context
        get() = binding?.root?.context ?: error("Component is not attached")

    /**
     * Shows the plans (an empty slot hides its button), the selected plan, the trial switch and
     * the notice for the selected plan.
     */
    fun renderUiState(state: PlansUiState) {
        val plans = listOf(state.primaryPlan, state.secondaryPlan, state.tertiaryPlan)
        plansCreator.plansView?.let { view ->
            listOf(view.planButton1, view.planButton2, view.planButton3).zip(plans).forEach { (button, plan) ->
                button.isVisible = plan != PlanModel.EMPTY
                button.setData(plan.toUiModel(context, state))
            }
            view.setPlans(state.primaryPlan?.promotion, state.secondaryPlan?.promotion, state.tertiaryPlan?.promotion)
            view.setSelectedPlanIndex(state.selectedIndex)
        }
        trialToggleCreator.isToggleChecked = state.isPurchasing
        val selected = plans[state.selectedIndex.ordinal] ?: return
        binding?.notice?.text = when {
            selected.recurrenceType == ForeverRecurrence -> context.getString(R.string.subscription_notice_forever)
            selected.trialDays > 0 -> context.getString(R.string.subscription_notice, selected.trialDays)
            else -> context.getString(R.string.subscription_renewal)
        }
    }

    /**
     * Schedules the pulse two seconds later. zipWithNext turns the five scales into four steps:
     * 1.0→0.96, 0.96→1.04, 1.04→0.98, 0.98→1.0.
     */
    fun playPulse(view: View) {
        // DEFECT: PulseRunnable is not in the tree.
        // view.postDelayed(PulseRunnable(view, listOf(
        //     1.0f,
        //     0.96f,
        //     1.04f,
        //     0.98f,
        //     1.0f
        // ).zipWithNext(), this), 2.seconds.inWholeMilliseconds)
    }

    companion object {

        @JvmStatic
        suspend fun animateSequence(sequence: List<Pair<Float, Float>>, self: PricesPresenter, pulsedView: View, scaledView: View) {
            for ((from, end) in sequence) {
                // The int range 0..1 only drives the fraction; the scale comes from
                // ScaleUpdateListener.
                val animator = ValueAnimator.ofInt(0, 1).apply {
                    duration = 140L
                    addUpdateListener(ScaleUpdateListener(scaledView, from, end - from))
                    start()
                }
                // Cancelling the coroutine also cancels the animator, and a cancelled animator
                // cancels the coroutine, so the loop and the recursion stop together.
                suspendCancellableCoroutine<Unit> {
                    it.invokeOnCancellation { animator.cancel() }
                    animator.addListener(ResumeOnAnimationEnd(it))
                }
            }
            self.playPulse(pulsedView)
        }
    }
}
