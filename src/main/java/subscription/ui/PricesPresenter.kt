package subscription.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.subscription.SubscriptionScreenAction
import app.subscription.SubscriptionScreenCallback
import app.ui.LazyFactory
import app.ixvonia.ui.ReflectionLookup
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import subscription.style.PriceStyle
import kotlin.time.Duration.Companion.seconds

/**
 * Holds the price component callbacks, which CallbackAdapter invokes.
 */
internal class PricesPresenter(private val config: SubscriptionConfig) {

    internal var onSelected: SubscriptionScreenCallback? = null

    private val priceAnimator = lazy(LazyFactory(11))

    private val scope = lazy(LazyFactory(12))
    private val pulseScheduler = lazy(ReflectionLookup(this, 13))

    internal var onClick: SubscriptionScreenAction? = null

    private var binding: ComponentPricesBinding? = null
    internal var onSecondarySelected: SubscriptionScreenCallback? = null
    internal var onSecondaryClick: SubscriptionScreenAction? = null
    private var priceStyle: PriceStyle? = null
    internal var animating = false

    /**
     * Throws when no binding is set, so this is only usable while the component is attached.
     */
    val context: Context
        get() = binding?.root?.context ?: error("Component is not attached")

    /**
     * Schedules the pulse two seconds later. zipWithNext turns the five scales into four steps:
     * 1.0→0.96, 0.96→1.04, 1.04→0.98, 0.98→1.0.
     */
    fun playPulse(view: View) {
        view.postDelayed(PulseRunnable(view, listOf(
            1.0f,
            0.96f,
            1.04f,
            0.98f,
            1.0f
        ).zipWithNext(), this), 2.seconds.inWholeMilliseconds)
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
                    it.invokeOnCancellation(CancelAnimator(animator))
                    animator.addListener(ResumeOnAnimationEnd(it))
                }
            }
            self.playPulse(pulsedView)
        }
    }
}
