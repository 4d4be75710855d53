/*
 * Handles dismissal of the consent form. It first removes the flow's accept-all intent filter from
 * the start-activity detector, on both the error and success paths. A form error is only logged as
 * an analytics event. Otherwise the stored purpose-consent string decides whether purchase
 * tracking starts or stops, and all ad providers are then reconfigured. The held value must be a
 * PurchaseTracker, or the cast throws.
 */
package app.consent

import ads.initialization.ProviderRegistry
import analytics.purchase.PurchaseTracker
import androidx.preference.PreferenceManager
import app.core.App
import app.core.UnwantedStartActivityDetector
import com.appsflyer.AppsFlyerLib
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import events.AdEvent
import events.EventParameter
import tracking.AnalyticsTracker
import util.ValueHolder

class ConsentDismissListener(private val flow: ConsentFlow, private val listener: ValueHolder) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        UnwantedStartActivityDetector.getInstance().filters.remove(flow.intentFilter)
        if (formError != null) {
            val message = formError.message
            AnalyticsTracker.track(
                AdEvent(
                    "GooglePrivacyFormErrorShow",
                    EventParameter("error", message),
                )
            )
        } else {
            // A '0' in the purpose consents means at least one purpose was refused
            val consentString = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                .getString("IABTCF_PurposeConsents", "empty")
            // A missing key gives "empty", which has no '0' and so counts as consent. For example,
            // "1111" grants and "1101" refuses, and a null value fails the == false test.
            val hasConsent = consentString?.contains('0') == false
            val tracker = listener.value as PurchaseTracker
            if (hasConsent) {
                tracker.startTracking(tracker.context)
            } else {
                tracker.purchaseClient.stopObservingTransactions()
                //Stop purchases tracking
                val appsFlyer = AppsFlyerLib.getInstance()
                val context = tracker.context
                appsFlyer.stop(true, context)
            }
            // Runs after both tracking branches, but only when the form closed without error.
            ProviderRegistry.configureAll()
        }
    }
}
