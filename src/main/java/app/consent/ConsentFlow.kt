/*
 * Drives one consent request and the showing of its form. requestConsent records the start time,
 * optionally arms a three-second timeout, logs a request event and asks UMP for a consent-info
 * update, with EEA debug geography when the debug menu and its preference are on. A failed update
 * goes to FlowAction kind 2, which may report FAILED_TO_LOAD and registers a network callback
 * whose onAvailable retries the request. showForm displays a loaded form with an accept-all intent
 * filter registered. Two lifecycle observers run FlowAction kinds 0 and 1, which show a pending
 * form and release the handler, the network callback and the filter.
 */
package app.consent

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.analytics4.logEvent
import app.core.App
import app.core.UnwantedStartActivityDetector
import app.debug.menu.DebugMenu
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import prefs.PreferenceStore
import events.AdEvent
import events.EventParameter
import observers.observeEvents
import app.threading.MainLooper
import util.time.MonotonicClock

open class ConsentFlow(
    @JvmField val activity: Activity,
    lifecycle: Lifecycle,
    @JvmField val flowListener: ConsentResultListener,
) {
    /**
     * Bound to the main looper. Its queue holds the timeout and retry posts, which FlowAction
     * clears with removeCallbacksAndMessages(null).
     */
    @JvmField
    val handler = Handler(MainLooper.mainLooper)
    @JvmField
    val settings = ConsentSettings()
    @JvmField
    val intentFilter = AcceptAllIntents()
    /**
     * Set when a request is made without the timeout. FlowAction then neither reports load
     * failures nor shows a newly loaded form itself.
     */
    @JvmField
    var noDelay = false
    @JvmField
    val consentInformation =
        UserMessagingPlatform.getConsentInformation(App.getInstance())
    @JvmField
    var consentForm: ConsentForm? = null
    var formHandled = false
    /**
     * Start of the latest request in monotonic millis. FlowAction kind 3 subtracts it from the
     * current time and requires it to be non-null.
     */
    var requestTime: Long? = null
    /**
     * Counts network-triggered retries; the network callback stops re-requesting once the
     * incremented value passes 3.
     */
    var retryCount: Int = 0
    /**
     * Lets unregisterNetworkListener skip unregistering unless a registration succeeded.
     */
    var networkCallbackRegistered = false
    val networkCallback = FlowNetworkCallback(this, 0)

    init {
        lifecycle.observeEvents(null, null, FlowAction(this, 0), null, null)
        lifecycle.observeEvents(null, null, null, null, FlowAction(this, 1))
    }

    constructor(
        activity: ComponentActivity,
        flowListener: ConsentResultListener,
    ) : this(
        activity,
        activity.lifecycle,
        flowListener
    )

    fun requestConsent(
        delay: Boolean,
    ) {
        requestTime = MonotonicClock.monotonicMillis()
        if (delay) {
            // FlowAction removes this task when a form loads or loading fails while noDelay is
            // false.
            handler.postDelayed(ConsentTimeoutTask(this), 3_000L)
        } else {
            noDelay = true
        }
        val typeString = settings.consentRepeatCount().toString()
        logEvent(
            AdEvent(
                "GoogleConsentRequest",
                EventParameter("type", typeString),
            )
        )
        // This second timestamp, which shadows the field, is the one handed to the check task.
        val requestTime = MonotonicClock.monotonicMillis()
        val consentInformation = this.consentInformation
        val activity = this.activity
        // Debug geography applies only when the debug menu is on and the stored
        // DEBUG_CONSENT_FOR_EEA flag is true.
        val isDebug = DebugMenu.isEnabled() &&
                PreferenceStore().getBoolean("DEBUG_CONSENT_FOR_EEA", false)
        val requestBuilder = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
        if (isDebug) {
            val settings = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId(DebugMenu.getAndroidIdHash())
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()
            requestBuilder.setConsentDebugSettings(settings)
        }
        val request = requestBuilder.build()
        val check = ConsentCheckTask(requestTime, this)
        val confirm = FlowAction(this, 2)
        consentInformation.requestConsentInfoUpdate(
            activity,
            request,
            { check.invoke() },
            { confirm.invoke(it) },
        )
    }

    open fun onReady() {
    }

    /**
     * With no loaded form the listener gets FAILED_TO_SHOW at once. In debug mode with the menu
     * enabled it gets CONSENT_GRANTED and nothing is shown.
     */
    fun showForm(placement: String) {
        val form = consentForm
        val listener = flowListener
        if (form == null) {
            return listener.onResult(ConsentResult.FAILED_TO_SHOW)
        }
        val type = settings.consentRepeatCount().toString()
        logEvent(
            AdEvent(
                "GoogleConsentFormShow",
                EventParameter("placement", placement),
                EventParameter("type", type),
            )
        )
        if (debugMode && DebugMenu.isEnabled()) {
            return listener.onResult(ConsentResult.CONSENT_GRANTED)
        }
        // Added before show; FlowAction kind 1 removes it again when the lifecycle release runs.
        UnwantedStartActivityDetector.getInstance().filters.add(intentFilter)
        val dismissListener = ConsentFormDismissListener(this)
        form.show(activity, dismissListener)
    }

    /**
     * Throws if ConnectivityManager is unavailable. A failed registration is swallowed and leaves
     * networkCallbackRegistered false.
     */
    fun registerNetworkListener() {
        val manager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
            ?: throw IllegalStateException("The service ConnectivityManager could not be retrieved.")
        val request = NetworkRequest.Builder().build()
        try {
            manager.registerNetworkCallback(request, networkCallback)
            networkCallbackRegistered = true
        } catch (_: Exception) {
        }
    }

    fun unregisterNetworkListener() {
        if (!networkCallbackRegistered) {
            return
        }
        // Cleared before unregistering, so repeated calls or a failed unregister never retry the
        // unregister.
        networkCallbackRegistered = false
        val manager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
            ?: throw IllegalStateException("The service ConnectivityManager could not be retrieved.")
        try {
            manager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Shared by every flow. When true, FlowAction kind 0 never shows a form, and showForm
         * grants consent directly if the debug menu is enabled.
         */
        @JvmField
        var debugMode = false
    }
}
