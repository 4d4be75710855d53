/*
 * Creates AdMob banner ad units from banner configurations, passing each unit the configuration's
 * ad unit id and size together with the context, execution context and bid coordinator captured at
 * construction, so every unit from one factory shares those three objects.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

import bidding.BannerAdHelperType;

public class AdMobAdUnitFactory implements IAdUnitFactory<AdMobBannerAdUnitConfiguration> {
    private final IAdExecutionContext adExecutionContext;
    private final BannerAdHelperType bidCoordinator;
    private final Context context;

    public AdMobAdUnitFactory(Context context, IAdExecutionContext adExecutionContext, BannerAdHelperType iBidCoordinator) {
        this.context = context;
        this.adExecutionContext = adExecutionContext;
        this.bidCoordinator = iBidCoordinator;
    }

    @Override
    public IAdUnit create(AdMobBannerAdUnitConfiguration adUnitConfig) {
        // Each call builds a new unit with its own view and its own mediation key.
        return AdMobAdUnit.create(this.context, this.adExecutionContext, this.bidCoordinator, adUnitConfig.getAdUnitId(), adUnitConfig.getAdSize());
    }
}
