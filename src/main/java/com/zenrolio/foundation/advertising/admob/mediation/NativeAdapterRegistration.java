/*
 * An adapter registration that carries an ExtrasFactory in addition to the name and configuration
 * class passed to the base. The factory is stored as given and returned unchanged by
 * getExtrasFactory.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import registration.AdapterRegistration;

import factories.ExtrasFactory;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

public class NativeAdapterRegistration extends AdapterRegistration {
    private ExtrasFactory extrasFactory;

    public NativeAdapterRegistration(String str, Class<? extends AdUnitConfiguration> cls, ExtrasFactory extrasFactory) {
        super(str, cls);
        this.extrasFactory = extrasFactory;
    }

    public ExtrasFactory getExtrasFactory() {
        return this.extrasFactory;
    }
}
