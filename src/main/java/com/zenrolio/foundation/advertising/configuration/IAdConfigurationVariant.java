/*
 * Chooses the mediator configuration to use for a given ad context and size class.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdContext;

public interface IAdConfigurationVariant {
    AdMediatorConfiguration getAdConfiguration(AdContext adContext, AdSizeClass adSizeClass);
}
