/*
 * Forwards analytics events to the AppsFlyer SDK as a logger. An AllowedFunctionFilter is
 * registered when the logger is constructed. Each sent event's name and parameters are then
 * reshaped to fit logEvent.
 */
package app.analytics3

import android.content.Context
import com.appsflyer.AppsFlyerLib
import logging.AbstractLogger
import events.AnalyticsEvent

class AppsFlyerAnalytics(
    val context: Context,
) : AbstractLogger() {

    companion object {
        val eventNames = listOf(
            "AppOpen",
            "ScientificTabClick",
            "SolverTabClick",
            "CurrencyTabClick",
            "BannerAdsDisplay",
            "SubscriptionInitiate",
            "SubscriptionOpen",
            "SubscriptionComplete",
            "GoogleConsentFormRequest",
            "GoogleConsentFormShow",
            "GoogleConsentFormAgreed",
            "GoogleConsentFormDisagreed",
        )
    }

    init {
        filters.add(AllowedFunctionFilter())
    }

    override fun send(event: AnalyticsEvent) {
        // The name is trimmed and inner spaces become underscores, so " App Open" is logged as
        // "App_Open". Parameters become a name-to-value map, where a repeated name keeps only its
        // last value.
        AppsFlyerLib.getInstance().logEvent(
            context,
            event.name.trim().replace(" ", "_"),
            event.parameters.associate { it.name to it.value },
        )
    }
}
