/*
 * Sets up the Fyber ad SDK through ProviderRegistry: configure registers a configurator whose
 * initialize runs later with an Activity. Initialization adds the SDK's package namespaces and
 * applies GDPR consent read from the IAB TCF shared preferences. It re-applies that consent
 * through a registry listener, then whitelists the SDK's own activities with
 * UnwantedStartActivityDetector. Cancellation does nothing.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import app.core.App
import app.core.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import ads.initialization.ProviderConfigurator
import app.core.IntentWhitelistFilter
import ads.initialization.ProviderRegistry
import app.analytics4.logger

class FyberProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {

        ProviderRegistry.register(
            hasConsent = false,
            configurator = object : ProviderConfigurator {
                override suspend fun initialize(activity: Activity) {
                    ProviderRegistry.addNamespaces(
                        "com.fyber.inneractive.sdk",
                        "com.fyber.marketplace.fairbid"
                    )

                    // Applied once now and again on every consent update
                    val gdprConsentListener: () -> Unit = {
                        try {
                            val prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                            // When the key is absent the default of -1 falls into the else branch,
                            // as does 0, so only an explicit 1 enables consent.
                            val gdprApplies = prefs.getInt("IABTCF_gdprApplies", -1)
                            val tcString = prefs.getString("IABTCF_TCString", "empty")
                            if (gdprApplies == 1) {
                                InneractiveAdManager.setGdprConsent(true)
                                InneractiveAdManager.setGdprConsentString(tcString)
                            } else {
                                InneractiveAdManager.setGdprConsent(false)
                                InneractiveAdManager.clearGdprConsentData()
                            }
                        } catch (e: Exception) {
                            logger.logException(e)
                        }
                    }
                    // Applying the consent immediately covers any value stored before the listener
                    // is registered.
                    gdprConsentListener()
                    ProviderRegistry.addListener(gdprConsentListener)

                    UnwantedStartActivityDetector.getInstance().filters.add(IntentWhitelistFilter { intent ->
                        val component = intent.component
                        // An intent without an explicit component gives null here and is not
                        // whitelisted.
                        component?.className?.startsWith("com.fyber.inneractive.sdk.activities")
                                ?: false
                    })
                }

                override fun onCanceled() = Unit
            }
        )
    }
}
