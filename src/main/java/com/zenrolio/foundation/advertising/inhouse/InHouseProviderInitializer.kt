/*
 * When the provider is configured, hands AdInitializer a block that registers InHouseAdUnitFactory
 * as the factory class for InHouseAdUnitConfiguration; the pairing is made inside that block, not
 * in configure itself.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.content.Context
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import advertising.AdInitializer

internal class InHouseProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdInitializer.registerInitializer(false) {
            AdUnitConfiguration.registerProvider(InHouseAdUnitConfiguration::class.java, InHouseAdUnitFactory::class.java)
        }
    }
}
