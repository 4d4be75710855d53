/*
 * Runs as a Kotlin Function0 that checks the UMP consent status and moves the consent flow to its
 * next step. It first logs a GoogleConsentStatusUpdate event with a time-range label for the time
 * since startTime and the repeat count, then branches on the status. Obtained consent reports
 * ALREADY_OBTAINED; required consent loads the consent form with two FlowAction callbacks; any
 * other status reports NOT_REQUIRED and configures all providers. The flow's noDelay flag, which
 * ConsentTimeoutTask sets, suppresses the handler cleanup and listener reports in the obtained and
 * other branches.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import events.AdEvent;
import events.EventParameter;
import util.time.MonotonicClock;

import app.core.App;

import app.analytics4.AnalyticsTracker;

import ads.initialization.ProviderRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentCheckTask implements Function0 {
    public final long startTime;
    public final ConsentFlow consentManager;

    public ConsentCheckTask(long startTime, ConsentFlow consentFlow) {
        this.startTime = startTime;
        this.consentManager = consentFlow;
    }

    @Override
    public final Object invoke() {
        boolean debugMode = ConsentFlow.debugMode;
        // startTime must come from MonotonicClock.monotonicMillis as well, or elapsed mixes two
        // time bases.
        long elapsed = MonotonicClock.monotonicMillis() - this.startTime;
        ConsentFlow consentFlow = this.consentManager;
        ConsentSettings consentSettings = consentFlow.settings;
        ConsentResultListener consentResultListener = consentFlow.flowListener;
        Handler handler = consentFlow.handler;
        int nextConsentAttemptNumber = consentSettings.consentRepeatCount();
        EventParameter[] params2 = new EventParameter[2];
        String timeRange = ProviderRegistry.INSTANCE.timeRangeLabel(elapsed);
        params2[0] = new EventParameter("timeRange", timeRange);
        String str2 = String.valueOf(nextConsentAttemptNumber);
        params2[1] = new EventParameter("type", str2);
        AnalyticsTracker.logEvent(new AdEvent("GoogleConsentStatusUpdate", params2));
        ConsentInformation consentInformation = consentFlow.consentInformation;
        // 3 is UMP's ConsentStatus.OBTAINED value.
        if (consentInformation.getConsentStatus() == 3) {
            // Once the timeout has set noDelay, this branch does nothing at all, so the listener
            // is not told a second time.
            if (!consentFlow.noDelay) {
                String string = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("IABTCF_PurposeConsents", "empty");
                // A null value or any '0' in the purpose string, such as "1011", triggers onReady.
                // A missing key gives the default "empty", which has no '0', so onReady is
                // skipped.
                if (string == null || string.indexOf('0') >= 0) {
                    consentFlow.onReady();
                }
                // A null token removes every pending callback and message on the handler before
                // the result is reported.
                handler.removeCallbacksAndMessages(null);
                consentResultListener.onResult(ConsentResult.ALREADY_OBTAINED);
            }
        } else if (consentInformation.getConsentStatus() == 2) {
            // 2 is UMP's ConsentStatus.REQUIRED value. This branch does not test noDelay, so the
            // form still loads after a timeout.
            int repeatCount = consentFlow.settings.consentRepeatCount();
            EventParameter[] params = new EventParameter[1];
            params[0] = new EventParameter("type", String.valueOf(repeatCount));
            AnalyticsTracker.logEvent(new AdEvent("GoogleConsentFormRequest", params));
            Activity activity = consentFlow.activity;
            // FlowAction kinds 3 and 4 become the success and failure listeners of
            // loadConsentForm, in that order.
            FlowAction flowAction = new FlowAction(consentFlow, 3);
            FlowAction flowAction2 = new FlowAction(consentFlow, 4);
            UserMessagingPlatform.loadConsentForm(activity, flowAction::invoke, flowAction2::invoke);
        } else {
            if (!consentFlow.noDelay) {
                handler.removeCallbacksAndMessages(null);
                consentResultListener.onResult(ConsentResult.NOT_REQUIRED);
            }
            // configureAll runs whether or not the timeout has already fired.
            ProviderRegistry.INSTANCE.configureAll();
        }
        return Unit.INSTANCE;
    }
}
