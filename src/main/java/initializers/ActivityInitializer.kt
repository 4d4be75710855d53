/*
 * When invoked, returns the FeedbackConfig that is parcelled under KEY_CONFIG in the activity
 * intent's extras.
 */
package initializers

import android.app.Activity
import androidx.core.os.BundleCompat
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig

/**
 * Reads a screen's configuration from its intent; kind 6 is the feedback screen's KEY_CONFIG.
 */
class ActivityInitializer(private val activity: Activity, kind: Int) : () -> Any {
    /**
     * Both !! throw: the first when the intent has no extras, the second when no config is stored.
     */
    override fun invoke(): Any =
        BundleCompat.getParcelable(activity.intent.extras!!, "KEY_CONFIG", FeedbackConfig::class.java)!!
}
