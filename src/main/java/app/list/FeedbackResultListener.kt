/*
 * Receives a Boolean activity result and finishes the feedback activity when it is true; on false
 * the activity stays open. Mode 0 first logs a RatingOpenPurchaseScreen event carrying the result,
 * and any other mode skips the logging.
 */
package app.list

import androidx.activity.result.ActivityResultCallback
import app.analytics4.logEvent
import events.AdEvent
import events.EventParameter
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

internal class FeedbackResultListener(private val activity: FeedbackActivity, private val mode: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isPurchased: Boolean) {
        when (mode) {
            0 -> {
                logEvent(AdEvent("RatingOpenPurchaseScreen", EventParameter("purchased", isPurchased)))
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
