/*
 * Starts ads once consent is granted and serves the privacy-options settings. The first grant in
 * the process marks the registry, runs every network initializer in the host's coroutine scope,
 * and then starts that host's ads; later grants start ads at once. The privacy-options requirement
 * is read from the consent SDK on each access.
 */
package app.consent

import android.app.Activity
import android.content.Context
import ads.initialization.ProviderRegistry
import ads.initialization.initializeProviders
import androidx.lifecycle.lifecycleScope
import analytics.purchase.GdprConsentController
import app.activity.ActivityHolder
import app.ads.BaseHostActivity
import app.analytics4.logEvent
import app.analytics4.logger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import events.AdEvent
import events.EventParameter
import kotlinx.coroutines.launch

/**
 * The app's ad consent: a granted consent starts the host's ads, and the consent SDK's privacy
 * options form is offered where the SDK requires it, over the current activity.
 */
internal class AdsConsentController(
    private val context: Context,
    private val activityHolder: ActivityHolder,
) : ConsentController, GdprConsentController {

    /** The ad networks start once per process (their initializers), then the host's ads. */
    override fun onConsentGranted(activity: Activity) {
        // Activities that don't host ads are ignored.
        val host = activity as? BaseHostActivity ?: return
        if (ProviderRegistry.initialized) {
            return host.startAds()
        }
        // Marked before the launch, so another grant that arrives while the initializers run goes
        // straight to startAds.
        ProviderRegistry.initialized = true
        // Runs in the host's lifecycle scope, so it is cancelled if that activity is destroyed
        // first.
        host.lifecycleScope.launch {
            initializeProviders(ProviderRegistry.initializers, logger, host, Runnable { host.startAds() })
        }
    }

    override val isPrivacyOptionsRequired: Boolean
        get() = UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    override fun showPrivacyOptionsForm() = activityHolder.withActivity {
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            if (formError != null) {
                // A form error is only logged, with its message as the error parameter.
                logEvent(AdEvent("GooglePrivacyFormErrorShow", EventParameter("error", formError.message)))
            } else {
                // Only a form closed without an error runs the registry's configureAll.
                ProviderRegistry.configureAll()
            }
        }
    }
}
