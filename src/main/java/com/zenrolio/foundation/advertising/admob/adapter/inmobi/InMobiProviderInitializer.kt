/*
 * Registers an InMobi configurator with ProviderRegistry. When initialized with an Activity, it
 * adds the com.inmobi namespace and whitelists the SDK's ad activity with
 * UnwantedStartActivityDetector; cancellation does nothing.
 */
package com.zenrolio.foundation.advertising.admob.adapter.inmobi

import android.app.Activity
import android.content.Context
import app.core.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import ads.initialization.ProviderConfigurator
import app.core.IntentWhitelistFilter
import ads.initialization.ProviderRegistry

class InMobiProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {

        ProviderRegistry.register(
            hasConsent = false,
            configurator = object : ProviderConfigurator {
                override suspend fun initialize(activity: Activity) {
                    ProviderRegistry.addNamespaces("com.inmobi")

                    UnwantedStartActivityDetector.getInstance().filters.add(IntentWhitelistFilter { intent ->
                        val component = intent.component
                        "com.inmobi.ads.rendering.InMobiAdActivity" == component?.className
                    })
                }

                override fun onCanceled() = Unit
            }
        )
    }
}
