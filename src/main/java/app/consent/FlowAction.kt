/*
 * Dispatches consent-flow callbacks by kind through one function type. Kinds 0 and 1 take a
 * LifecycleOwner, kind 3 takes the loaded ConsentForm, and kind 2 and every other value take a
 * FormError. The argument is cast first, so a wrong type throws ClassCastException. Each branch
 * works on the shared ConsentFlow state: its handler queue, consentForm, noDelay, requestTime and
 * network listener. Kind 2 and the fallback differ only in the event name they log.
 */
package app.consent

import androidx.lifecycle.LifecycleOwner
import app.analytics4.logEvent
import ads.initialization.ProviderRegistry
import util.time.MonotonicClock
import app.core.UnwantedStartActivityDetector
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import events.AdEvent
import events.EventParameter

class FlowAction(private val flow: ConsentFlow, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            // Lifecycle callback: show a form that was loaded in the meantime
            0 -> {
                argument as LifecycleOwner

                if (ConsentFlow.debugMode) {
                    return
                }
                val form = flow.consentForm
                if (form == null) {
                    return
                }
                flow.showForm("after")
            }
            // Lifecycle callback: release everything the flow holds
            1 -> {
                argument as LifecycleOwner

                // Drops any pending timeout or retry posts, so none of them fires after release.
                flow.handler.removeCallbacksAndMessages(null)
                flow.unregisterNetworkListener()
                val filter = flow.intentFilter
                UnwantedStartActivityDetector.getInstance().filters.remove(filter)
            }
            // Consent info update failed
            2 -> {
                argument as FormError

                val typeString = flow.settings.consentRepeatCount().toString()
                logEvent(
                    AdEvent(
                        "GoogleConsentStatusError",
                        EventParameter("type", typeString),
                    )
                )
                // With a timeout armed, the timeout is cancelled and the failure is reported now;
                // under noDelay the listener is not told.
                if (!flow.noDelay) {
                    flow.handler.removeCallbacksAndMessages(null)
                    flow.flowListener.onResult(ConsentResult.FAILED_TO_LOAD)
                }
                // Leaves a network callback registered so that the request is retried once
                // connectivity returns.
                flow.registerNetworkListener()
            }
            // Consent form loaded
            3 -> {
                argument as ConsentForm

                // Elapsed time since requestConsent, for example 1200 ms, is turned into a label
                // by ProviderRegistry.
                val timeRange = ProviderRegistry.timeRangeLabel(MonotonicClock.monotonicMillis() - flow.requestTime!!)
                val typeString = flow.settings.consentRepeatCount().toString()
                logEvent(
                    AdEvent(
                        "GoogleConsentFormLoad",
                        EventParameter("timeRange", timeRange),
                        EventParameter("type", typeString),
                    )
                )
                // Stored before the noDelay check, so that kind 0 or a later showForm can still
                // show the form.
                flow.consentForm = argument
                if (flow.noDelay) {
                    return
                }
                // Cancels the timeout and shows the form at once, with placement "before".
                flow.handler.removeCallbacksAndMessages(null)
                flow.showForm("before")
            }
            // Consent form failed to load
            else -> {
                argument as FormError

                val typeString = flow.settings.consentRepeatCount().toString()
                logEvent(
                    AdEvent(
                        "GoogleConsentFormError",
                        EventParameter("type", typeString),
                    )
                )
                // Same handling as kind 2: the timeout is cancelled and FAILED_TO_LOAD reported
                // only when noDelay is false.
                if (!flow.noDelay) {
                    flow.handler.removeCallbacksAndMessages(null)
                    flow.flowListener.onResult(ConsentResult.FAILED_TO_LOAD)
                }
                flow.registerNetworkListener()
            }
        }
    }
}
