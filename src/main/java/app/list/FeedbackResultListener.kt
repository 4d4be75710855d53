package app.list

import analytics.AdEvent
import analytics.EventParameter
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import e.b_2
import tracking.AnalyticsTracker

/**
 * Gets the purchase result; mode 0 also logs that the purchase screen was opened.
 */
internal class FeedbackResultListener(private val activity: FeedbackActivity, private val mode: Int) : b_2<Boolean> {
    override fun a(isPurchased: Boolean) {
        when (mode) {
            0 -> {
                AnalyticsTracker.logEvent(AdEvent("RatingOpenPurchaseScreen", EventParameter("purchased", isPurchased)))
                // The feedback screen closes only after a purchase; otherwise the user stays.
                if (isPurchased) {
                    activity.finish()
                }
            }
            else -> {
                if (isPurchased) {
                    activity.finish()
                }
            }
        }
    }
}
