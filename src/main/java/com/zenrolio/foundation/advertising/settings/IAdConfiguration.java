/*
 * Contract for supplying ad settings: a mediator configuration for a given context and size class,
 * a fixed ad height, and whether the ad logger is on, which is off unless an implementation
 * overrides it.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;

import z5.AdContext;

public interface IAdConfiguration {
    public abstract AdMediatorConfiguration getAdConfiguration(AdContext context, AdSizeClass sizeClass);

    public abstract int getAdHeight();

    default public boolean isAdLoggerEnabled() {
        return false;
    }
}
