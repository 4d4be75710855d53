/*
 * Builds an ad unit by looking up the factory type named in the configuration through the service
 * resolver and handing creation to that factory. Any runtime exception or Error raised during
 * lookup, cast or creation is logged under the configuration's settings name, and the caller then
 * gets null instead of a thrown failure.
 */
package com.zenrolio.foundation.advertising.provider;

import B5.ServiceResolver;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import k4.UsageLogger;

public class AdUnitFactory implements IAdUnitFactory {
    private UsageLogger usageLogger;
    private ServiceResolver serviceResolver;

    public AdUnitFactory(UsageLogger usageLogger, ServiceResolver serviceResolver) {
        this.usageLogger = usageLogger;
        this.serviceResolver = serviceResolver;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration configuration) {
        // Stays null unless the delegated create returns normally, so a failure at any step below
        // yields null.
        IAdUnit adUnit = null;

        try {
            Class<? extends IAdUnitFactory> factoryClass = configuration.getFactoryClass();
            // Class.cast throws ClassCastException if the resolved object is not of the configured
            // factory type; the catch below handles it like any other runtime failure.
            IAdUnitFactory factory = factoryClass.cast(this.serviceResolver.resolve(factoryClass));
            adUnit = factory.create(configuration);

        } catch (RuntimeException e) {
            // Errors are caught as well as runtime exceptions, so an Error thrown while one
            // provider builds its unit is logged and becomes a null result rather than
            // propagating.
            this.usageLogger.log("ErrorInitializing" + configuration.getSettingsName(), e);

        } catch (Error e) {
            this.usageLogger.log("ErrorInitializing" + configuration.getSettingsName(), e);
        }

        return adUnit;
    }
}
