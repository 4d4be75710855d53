/*
 * A one-shot attach listener that resumes DiscountSection's expiry countdown. On the first attach
 * it unregisters itself and posts updateExpireText one second later, and that method then keeps
 * rescheduling itself.
 */
package subscription.ui2

import android.view.View
import android.widget.TextView

import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig

import kotlin.time.Duration.Companion.seconds

internal class ExpireAttachListener(
    private val view: View,
    private val expireView: TextView,
    private val self: DiscountSection,
    private val config: DiscountBlockConfig,
    private val expireLabel: TextView,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removed first so this listener fires for only one attach; updateExpireText registers a
        // new one if the view detaches again.
        view.removeOnAttachStateChangeListener(this)
        expireView.handler.postDelayed(
            object : Runnable {
                override fun run() {
                    self.updateExpireText(config, expireLabel)
                }
            },
            1.seconds.inWholeMilliseconds
        )
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
