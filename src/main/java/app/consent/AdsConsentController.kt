package app.consent

import android.app.Activity
import android.content.Context
import ads.initialization.ProviderRegistry
import analytics.purchase.GdprConsentController
import app.activity.ActivityHolder
import app.ads.BaseHostActivity
import app.analytics4.logEvent
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import events.AdEvent
import events.EventParameter

/**
 * The app's ad consent: a granted consent starts the host's ads, and the consent SDK's privacy
 * options form is offered where the SDK requires it, over the current activity.
 */
internal class AdsConsentController(
    private val context: Context,
    private val activityHolder: ActivityHolder,
) : ConsentController, GdprConsentController {

    override fun onConsentGranted(activity: Activity) {
        (activity as? BaseHostActivity)?.startAds()
    }

    override val isPrivacyOptionsRequired: Boolean
        get() = UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    override fun showPrivacyOptionsForm() = activityHolder.withActivity {
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            if (formError != null) {
                logEvent(AdEvent("GooglePrivacyFormErrorShow", EventParameter("error", formError.message)))
            } else {
                ProviderRegistry.configureAll()
            }
        }
    }
}
