/*
 * Value object holding an ad unit's settings name, show rate, soft timeout in seconds and optional
 * fixed size. The shorter constructors default the show rate to 1.0, the timeout to 15 and the
 * size to null.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdContext;

public class AdUnitOptions {
    private final String name;
    private final float showRate;
    private final int softTimeoutSeconds;
    /**
     * Has a null name, so AdUnitConfiguration.getSettingsName falls back to the provider name.
     */
    public static final AdUnitOptions Default = new AdUnitOptions(null);

    private final AdContext fixedSizeDp;

    public AdUnitOptions(String str) {
        this(str, 1.0f, 15);
    }

    public AdContext getFixedSizeDp() {
        return this.fixedSizeDp;
    }

    public String getName() {
        return this.name;
    }

    public float getShowRate() {
        return this.showRate;
    }

    public int getSoftTimeoutSeconds() {
        return this.softTimeoutSeconds;
    }

    public AdUnitOptions(String str, float showRate, int softTimeoutSeconds) {
        this(str, showRate, softTimeoutSeconds, null);
    }

    public AdUnitOptions(String str, float showRate, int softTimeoutSeconds, AdContext fixedSizeDp) {
        this.showRate = showRate;
        this.name = str;
        this.softTimeoutSeconds = softTimeoutSeconds;
        this.fixedSizeDp = fixedSizeDp;
    }
}
