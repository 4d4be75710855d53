/*
 * Handles the end of the UMP consent form. It unregisters the flow's intent filter from
 * UnwantedStartActivityDetector and drops the stored form. If the form returned an error, it
 * reports FAILED_TO_SHOW and returns before configuring providers. Otherwise it reads the saved
 * purpose string to classify consent as agreed or disagreed, logs the matching event, reports
 * CONSENT_GRANTED or CONSENT_DENIED, and configures all providers.
 */
package app.consent;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import events.AdEvent;
import events.EventParameter;

import app.core.App;
import app.core.UnwantedStartActivityDetector;

import app.analytics4.AnalyticsTracker;

import ads.initialization.ProviderRegistry;


public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFlow manager;

    public ConsentFormDismissListener(ConsentFlow consentFlow) {
        this.manager = consentFlow;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        String string;
        boolean z = false;
        boolean debugMode = ConsentFlow.debugMode;
        // Runs before the error check, so the filter is removed on both the error path and the
        // success path.
        UnwantedStartActivityDetector.getInstance().filters.remove(this.manager.intentFilter);
        ConsentResultListener consentResultListener = this.manager.flowListener;
        ConsentSettings consentSettings = this.manager.settings;
        this.manager.consentForm = null;
        if (formError != null) {
            int nextConsentAttemptNumber2 = consentSettings.consentRepeatCount();
            EventParameter[] arr = new EventParameter[1];
            arr[0] = new EventParameter("type", String.valueOf(nextConsentAttemptNumber2));
            AdEvent adEvent = new AdEvent("GoogleConsentFormErrorShow", arr);
            AnalyticsTracker.logEvent(adEvent);
            consentResultListener.onResult(ConsentResult.FAILED_TO_SHOW);
            return;
        }
        this.manager.onReady();
        // Sets the static debugMode flag, which every ConsentFlow shares, after a dismissal
        // without error.
        ConsentFlow.debugMode = true;
        String string2 = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("IABTCF_PurposeConsents", "empty");
        // Agreed only when no purpose is 0: "1111" agrees and "1101" disagrees. A missing key
        // yields "empty", which contains no '0' and so also counts as agreed.
        if (string2 != null && string2.indexOf('0') < 0) {
            z = true;
        }
        if (z) {
            string = "GoogleConsentFormAgreed";
        } else {
            string = "GoogleConsentFormDisagreed";
        }
        // On this path the event type is one less than consentRepeatCount, while the error path
        // logs the count unchanged.
        int i3 = consentSettings.consentRepeatCount() - 1;
        EventParameter[] arr2 = new EventParameter[1];
        arr2[0] = new EventParameter("type", String.valueOf(i3));
        AdEvent adEvent2 = new AdEvent(string, arr2);
        AnalyticsTracker.logEvent(adEvent2);
        if (z) {
            consentResultListener.onResult(ConsentResult.CONSENT_GRANTED);
        } else {
            consentResultListener.onResult(ConsentResult.CONSENT_DENIED);
        }
        ProviderRegistry.INSTANCE.configureAll();
    }
}
