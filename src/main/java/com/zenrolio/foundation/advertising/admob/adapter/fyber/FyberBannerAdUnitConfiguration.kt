/*
 * Describes a banner ad unit served by the provider labeled "Fyber", pairing an app string with a
 * fixed AdContext size.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider
import layout.AdContext

@AdUnitProvider(name = "Fyber")
class FyberBannerAdUnitConfiguration(
    private val app: String,
    private val adSizeDp: AdContext,
    options: AdUnitOptions = AdUnitOptions.Default
) : AdUnitConfiguration(app, options) {

    override fun getId(): String = "Fyber"

    override fun getActualAdSize(): AdContext = adSizeDp

    /**
     * Builds a new instance that keeps the same app and size, with options taken from
     * reconfigureWithOptions for the given show rate and timeout.
     */
    override fun reconfigureWithShowRate(
        showRate: Float,
        timeoutSeconds: Int
    ): AdUnitConfiguration = FyberBannerAdUnitConfiguration(
        app,
        adSizeDp,
        reconfigureWithOptions(
            showRate,
            timeoutSeconds
        )
    )
}
