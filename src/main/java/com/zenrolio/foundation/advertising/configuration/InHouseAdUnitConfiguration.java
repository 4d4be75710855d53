/*
 * Configuration for the in-house provider, named InHouse, with a required display time of 15
 * seconds. It stores an explicit ad size and reports it as the actual size.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdContext;

@AdUnitProvider(name = "InHouse", requiredDisplayTime = 15)
public class InHouseAdUnitConfiguration extends AdUnitConfiguration {
    public static final AdUnitOptions Default = new AdUnitOptions("InHouse");

    private AdContext adSize;

    public InHouseAdUnitConfiguration(AdContext adContext) {
        this(adContext, Default);
    }

    @Override
    public AdContext getActualAdSize() {
        return this.adSize;
    }

    @Override
    public String getId() {
        return "InHouse";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
        // The new configuration keeps the same ad size.
        return new InHouseAdUnitConfiguration(this.adSize, reconfigureWithOptions(showRate, softTimeoutSeconds));
    }

    public InHouseAdUnitConfiguration(AdContext adContext, AdUnitOptions adUnitOptions) {
        // The ad unit id is the fixed string "(empty)". The factory for this class must already be
        // registered, or the base constructor throws.
        super("(empty)", adUnitOptions);
        this.adSize = adContext;
    }
}
