package com.zenrolio.foundation.advertising.mediation;

import app.AppServices;

import device.DeviceInfo;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

import analytics.LoadTimeRange;
import analytics.TimeRangeFormatter;
import analytics.EventParameter;
import analytics.UsageEvent;
import analytics.UsageLogger;

/**
 * Logs the time until the first banner ad is displayed, in addition to the base banner events.
 */
public class SimpleAdUsageLogger extends BaseAdUsageLogger {
    /**
     * Static, so the first ad load time is logged at most once per process across all instances.
     */
    private static boolean firstAdLoadedEventLogged;
    private boolean isOnline;
    private long startAdRequestTime;

    private boolean isInHouseAdUnit(IAdUnitLogic adUnitLogic) {
        // A null unit is treated as not in house.
        return "InHouse".equals(adUnitLogic == null ? "" : adUnitLogic.getAdUnitId());
    }

    @Override
    public void logAdDisplayed(IAdUnitLogic adUnitLogic) {
        super.logAdDisplayed(adUnitLogic);
        if (isInHouseAdUnit(adUnitLogic)) {
            return;
        }

        // Log how long it took to get the first ad displayed. This is the first event, subsequent ads are ignored.
        if (!firstAdLoadedEventLogged) {
            firstAdLoadedEventLogged = true;
            // Measured from the first non in-house request recorded in logAdRequested.
            long adDisplayTimeMs = java.lang.System.currentTimeMillis() - startAdRequestTime;
            UsageLogger usageLogger = AppServices.getInstance().getUsageLogger();
            usageLogger.logEvent(new UsageEvent("FirstBannerAdsLoadTime",
                    new EventParameter("timeRange", TimeRangeFormatter.format(adDisplayTimeMs, LoadTimeRange.class)),
                    new EventParameter("time", adDisplayTimeMs),
                    new EventParameter("enabled", isOnline)));
        }
    }

    @Override
    public void logAdRequested(IAdUnitLogic adUnitLogic) {
        super.logAdRequested(adUnitLogic);
        if (isInHouseAdUnit(adUnitLogic)) {
            return;
        }

        // Don't register a start time if we already logged the first ad load event.
        if (!firstAdLoadedEventLogged && startAdRequestTime == 0) {
            startAdRequestTime = java.lang.System.currentTimeMillis();
            isOnline = DeviceInfo.isOnline(); // Check network state if this is the first ad to be requested.
        }
    }

    @Override
    public void pause() {
        // Pausing stops the first load time from ever being logged, since the time spent paused
        // would distort it.
        firstAdLoadedEventLogged = true; // Don't log first ad load once paused
    }

}
