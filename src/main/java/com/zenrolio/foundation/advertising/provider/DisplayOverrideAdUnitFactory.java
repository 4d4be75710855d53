/*
 * Decorates another factory so that each unit it creates is wrapped. Hiding is routed to a shared
 * IAdUnitDisplay instead of the unit itself, showAd does nothing, and every other call still goes
 * to the provider's unit through AdUnitWrapper.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.IAdUnitDisplay;

public class DisplayOverrideAdUnitFactory implements IAdUnitFactory {
    private final IAdUnitFactory rawFactory;
    private final IAdUnitDisplay adUnitDisplay;

    public DisplayOverrideAdUnitFactory(IAdUnitFactory factory, IAdUnitDisplay instance) {
        this.rawFactory = factory;
        this.adUnitDisplay = instance;
    }

    private IAdUnitDisplay getAdUnitDisplay() {
        return this.adUnitDisplay;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration configuration) {
        // Declared final so the anonymous wrapper below can capture it and hand the unwrapped unit
        // to the display.
        final IAdUnit innerAdUnit = this.rawFactory.create(configuration);
        return new AdUnitWrapper(innerAdUnit) {

            @Override
            public void hideAd(boolean useAnimation) {
                // The display receives the inner unit, not the wrapper, together with the caller's
                // animation flag.
                DisplayOverrideAdUnitFactory.this.getAdUnitDisplay().hide(innerAdUnit, useAnimation);
            }

            @Override
            public void showAd() {
            }
        };
    }
}
