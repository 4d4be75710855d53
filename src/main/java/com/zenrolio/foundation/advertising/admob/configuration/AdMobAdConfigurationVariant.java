/*
 * Builds the ordered list of ad unit configurations that the mediator receives for one placement.
 * When in-house ads are enabled and the size class is BANNER, a 320x50 in-house unit is added
 * first. It is followed by an AdMob mediated unit sized as an anchored adaptive banner for the
 * current screen width. Both units are optional, so the list can be empty, and the refresh
 * interval given at construction is attached to the returned AdMediatorConfiguration.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import R8.DisplayUtils;

import android.content.res.Resources;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;
import com.zenrolio.foundation.advertising.configuration.IAdConfigurationVariant;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import java.util.LinkedList;

import m4.ContextHolder;

import z5.AdContext;

import z7.AdSizeHelper;

public class AdMobAdConfigurationVariant implements IAdConfigurationVariant {

    private final BannerAdUnitInfo adUnitInfo;
    private final int adRefreshIntervalSeconds;

    public AdMobAdConfigurationVariant(final BannerAdUnitInfo adUnitInfo, int adRefreshIntervalSeconds) {
        this.adUnitInfo = adUnitInfo;
        this.adRefreshIntervalSeconds = adRefreshIntervalSeconds;
    }

    @Override
    public AdMediatorConfiguration getAdConfiguration(AdContext adContext, AdSizeClass sizeClass) {
        // Insertion order is kept, so the in-house unit, when present, always comes before the
        // AdMob unit.
        final var configurations = new LinkedList<AdUnitConfiguration>();
        // Only the BANNER size class gets the in-house unit; a LEADERBOARD request never gets one,
        // even with in-house ads enabled.
        if (adUnitInfo.inHouseAdsEnabled() && sizeClass == AdSizeClass.BANNER) {
            configurations.add(new InHouseAdUnitConfiguration(AdUnitConfiguration.ADSIZE_320x50));
        }
        if (adUnitInfo.supportsAdmobMediation()) {
            // Any size class other than LEADERBOARD, BANNER included, uses the mediated banner ad
            // unit id.
            final var adMobAdUnitId = sizeClass == AdSizeClass.LEADERBOARD
                ? adUnitInfo.getAdMobMediatedLeaderboardAdUnitId()
                : adUnitInfo.getAdMobMediatedBannerAdUnitId();
            // This is the same width computation as AdMobAdConfiguration.getAdHeight, so the
            // height reported there matches the size configured here on the same screen.
            var context = ContextHolder.getContext();
            var widthPx = context.getResources().getDisplayMetrics().widthPixels;
            var widthDp = DisplayUtils.toDp(widthPx, Resources.getSystem().getDisplayMetrics());
            var adWidth = AdSizeHelper.toAdWidth(widthDp);
            var adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            // The options name this unit's provider "AdMobWaterfall" and give it a show rate of
            // 1.0.
            configurations.add(new AdMobBannerAdUnitConfiguration(adMobAdUnitId, adSize, new AdUnitOptions("AdMobWaterfall", 1.0f, 30)));
        }
        return new AdMediatorConfiguration(configurations, adRefreshIntervalSeconds);
    }
}
