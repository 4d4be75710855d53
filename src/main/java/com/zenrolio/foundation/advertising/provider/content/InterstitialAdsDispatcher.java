/*
 * Times how long interstitial ads take to load and reports the result as an analytics event, on
 * top of the inherited AdsDispatcher behaviour. loadAd records a start time, onLoad turns it into
 * an elapsed time and clears it, and resume treats an ad unit that is still current as dismissed
 * before resuming.
 */
package com.zenrolio.foundation.advertising.provider.content;

import analytics.EventParameter;
import analytics.RedistEvent;
import analytics.TimeRange;
import analytics.TimeRangeFormatter;

import logging.LogLevel;
import logging.Logger;
import logging.LoggerFactory;

import config.AdsConfiguration;

public class InterstitialAdsDispatcher extends AdsDispatcher<InterstitialAdUnit, ContentAdUnitFactory<InterstitialAdUnit>> {
    /**
     * Wall-clock start of the load being timed, in milliseconds; 0 means no load is being timed.
     */
    protected long startLoadTime;

    public InterstitialAdsDispatcher(ContentAdUnitFactory<InterstitialAdUnit> factory, AdsConfiguration dataSources) {
        this(factory, dataSources, false, LoggerFactory.create("InterstitialAds", LogLevel.Info));
    }

    public InterstitialAdsDispatcher(ContentAdUnitFactory<InterstitialAdUnit> factory, AdsConfiguration dataSources, boolean testDevice, Logger logger) {
        super(factory, dataSources, testDevice, logger);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        if (isPaused()) {
            startLoadTime = 0;
            return;
        }

        // Only the first loadAd since the last reset records the time, so repeated calls keep
        // timing from the earliest one.
        if (startLoadTime == 0) {
            startLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onLoad(InterstitialAdUnit adUnit) {
        super.onLoad(adUnit);
        // For a start of 10,000 and a load at 12,500, loadingTime is 2,500; the event carries that
        // raw value and its formatted time range.
        long loadingTime = System.currentTimeMillis() - startLoadTime;
        startLoadTime = 0;
        usageLogger.add(new RedistEvent("InterstitialAdsLoadTime", new EventParameter[]{
                new EventParameter("timeRange", TimeRangeFormatter.format(loadingTime, TimeRange.class)),
                new EventParameter("time", loadingTime)}));
    }

    @Override
    public void resume() {
        if (currentAdUnit != null) {
            usageLogger.log("Handling onDismiss for closed adUnit (" + currentAdUnit.getMediatedAdName() + ")");
            onDismiss(currentAdUnit);
        }
        super.resume();
    }
}
