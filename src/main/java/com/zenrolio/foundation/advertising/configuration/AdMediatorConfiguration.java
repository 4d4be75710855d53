/*
 * Holds a sequence of ad unit configurations together with a default ad refresh interval in
 * seconds, which is 30 unless the caller gives another value.
 */
package com.zenrolio.foundation.advertising.configuration;

public class AdMediatorConfiguration {
    private static final int DEFAULT_AD_REFRESH_INTERVAL_SECONDS = 30;
    private final Iterable<AdUnitConfiguration> adUnitConfigurations;
    private final int defaultAdRefreshIntervalSeconds;

    public AdMediatorConfiguration(Iterable<AdUnitConfiguration> iterable) {
        // Passes 30 seconds, the same value as DEFAULT_AD_REFRESH_INTERVAL_SECONDS.
        this(iterable, 30);
    }

    public Iterable<AdUnitConfiguration> getAdUnitConfigurations() {
        return this.adUnitConfigurations;
    }

    public int getDefaultAdRefreshIntervalSeconds() {
        return this.defaultAdRefreshIntervalSeconds;
    }

    public boolean isEmpty() {
        // A new iterator is taken on each call. The iterable is kept as given, so elements added
        // to it later change the result.
        return !this.adUnitConfigurations.iterator().hasNext();
    }

    public AdMediatorConfiguration(Iterable<AdUnitConfiguration> iterable, int defaultAdRefreshIntervalSeconds) {
        this.adUnitConfigurations = iterable;
        this.defaultAdRefreshIntervalSeconds = defaultAdRefreshIntervalSeconds;
    }
}
