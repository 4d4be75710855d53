/*
 * Supplies the AdMob banner settings for a placement. getAdHeight reports the height of an
 * anchored adaptive banner that fits the current screen width. getAdConfiguration builds a fresh
 * AdMobAdConfigurationVariant from the stored ad unit info and refresh interval, and returns the
 * mediator configuration that variant produces.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import B.DataClassHelper;

import R8.DisplayUtils;

import android.content.res.Resources;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;
import com.google.android.gms.ads.AdSize;

import m4.ContextHolder;

import r4.BaseAdConfiguration;

import z5.AdContext;

import z7.AdSizeHelper;

public class AdMobAdConfiguration extends BaseAdConfiguration {

    /**
     * Used by the one-argument constructor, so a configuration built without an explicit interval
     * refreshes every 30 seconds.
     */
    private static final int DEFAULT_REFRESH_INTERVAL_SECONDS = 30;

    private final int adRefreshIntervalSeconds;
    private final BannerAdUnitInfo adUnitInfo;

    public AdMobAdConfiguration(final BannerAdUnitInfo adUnitInfo) {
        this(adUnitInfo, DEFAULT_REFRESH_INTERVAL_SECONDS);
    }

    public AdMobAdConfiguration(final BannerAdUnitInfo adUnitInfo, int adRefreshIntervalSeconds) {
        this.adUnitInfo = adUnitInfo;
        this.adRefreshIntervalSeconds = adRefreshIntervalSeconds;
    }

    @Override
    public int getAdHeight() {
        var context = ContextHolder.getContext();
        // The pixel width comes from the app context's metrics, but it is converted to dp with the
        // system metrics. The dp width then selects the adaptive banner whose height is passed to
        // applyDimension.
        var widthPx = context.getResources().getDisplayMetrics().widthPixels;
        var widthDp = DisplayUtils.toDp(widthPx, Resources.getSystem().getDisplayMetrics());
        var adWidth = AdSizeHelper.toAdWidth(widthDp);
        return DataClassHelper.applyDimension(1,
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth).getHeight());
    }

    @Override
    public AdMediatorConfiguration getAdConfiguration(AdContext adProviderContext, AdSizeClass adSizeClass) {
        // A new variant is built on every call, so the screen width and the ad unit flags are read
        // again each time rather than reused.
        final var variant = new AdMobAdConfigurationVariant(adUnitInfo, adRefreshIntervalSeconds);
        return variant.getAdConfiguration(adProviderContext, adSizeClass);
    }
}
