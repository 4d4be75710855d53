/*
 * Describes one AdMob adaptive banner unit in the mediator's list and carries the Google AdSize
 * that was chosen when the configuration was built. Its reported size is that AdSize's width and
 * height wrapped in an AdContext. Each reconfigure method returns a new instance with the same
 * unit id and AdSize but changed options, and leaves the current instance untouched.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;
import com.zenrolio.foundation.advertising.configuration.MediatorAdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import z5.AdContext;

@AdUnitProvider(name = "AdMob")
public class AdMobBannerAdUnitConfiguration extends MediatorAdUnitConfiguration {

    private final AdSize adSize;

    public AdMobBannerAdUnitConfiguration(String adUnitId, AdSize adSize, AdUnitOptions options) {
        super(adUnitId, options);
        this.adSize = adSize;
    }

    /**
     * AdSize reports its width and height in dp, so both are copied without conversion.
     */
    private AdContext getAdSizeInDp() {
        return new AdContext(adSize.getWidth(), adSize.getHeight());
    }

    @Override
    public AdContext getActualAdSize() {
       return getAdSizeInDp();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public String getId() {
        // Every instance reports this same id, whatever its ad unit id or size.
        return "AdMob Adaptive Banner";
    }

    @Override
    public AdUnitConfiguration optimizedForSpace(AdContext availableAdSpace) {
        // The result depends only on the stored AdSize. availableAdSpace is not read, and the
        // options are rebuilt around the unit's own dp size.
        var adSizeInDp = getAdSizeInDp();
        var optimizedOptions = reconfigureWithSize(adSizeInDp);
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, optimizedOptions);
    }

    @Override
    public MediatorAdUnitConfiguration reconfigureWithName(String providerName) {
        // Show rate, soft timeout and fixed size are copied from the current options; only the
        // provider name changes.
        var newOptions = new AdUnitOptions(providerName, getShowRate(), getSoftTimeoutSeconds(), getFixedSizeDp());
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, newOptions);
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
        // The AdSize and unit id carry over unchanged; only the show rate and soft timeout in the
        // options are replaced.
        var newOptions = reconfigureWithOptions(showRate, softTimeoutSeconds);
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, newOptions);
    }
}
