/*
 * Wraps one IAdUnit for mediation, adding its id, show rate, soft timeout and settings name, and
 * tracks whether a request is in flight or an ad has arrived. A listener registered in the
 * constructor clears the request flag when the unit reports success or failure, and sets pendingAd
 * only on success. requestAd stamps the request time so that hasPendingRequest can expire and
 * abort requests older than 45 seconds. Most other calls delegate straight to the wrapped unit.
 */
package com.zenrolio.foundation.advertising.mediation;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;
import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.SimpleBannerAdUnitListener;

import java.util.concurrent.TimeUnit;

import util.Strings;

import logging.LogTarget;
import logging.Logger;
import logging.Loggers;
import logging.LogLevel;

import time.Clock;

public class AdUnitLogic implements IAdUnitLogic {

    /**
     * Checked with a strict greater-than in hasPendingRequest: a request 45,000 ms old still
     * counts as pending, while one 45,001 ms old is aborted.
     */
    private static final long REQUEST_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(45);

    private static final Logger log = Loggers.getLogger("AdUnitLogic", LogLevel.Info);

    private final IAdUnit adUnit;
    private final float showRate;
    private final String id;
    private final int softTimeoutSeconds;
    private final String settingsName;
    private boolean pendingAd;
    /**
     * Set by requestAd and cleared by the listener, by destroyAd, or by the timeout check.
     */
    private boolean pendingRequest;
    private long requestTimeMillis;

    public AdUnitLogic(IAdUnit adUnit, String id, float showRate, int softTimeoutSeconds, String settingsName) {

        this.adUnit = adUnit;
        this.id = id;
        this.showRate = showRate;
        this.softTimeoutSeconds = softTimeoutSeconds;
        this.settingsName = settingsName;
        // Goes through addListener, so the wrapped unit must already be assigned; this listener
        // sees every outcome the unit reports through its listeners.
        addListener(new SimpleBannerAdUnitListener() {

            @Override
            public void onAdFailure(String error) {

                pendingAd = false;
                pendingRequest = false;
            }

            @Override
            public void onReceivedAd() {

                pendingAd = true;
                pendingRequest = false;
            }
        });
    }

    @Override
    public void addListener(IBannerAdUnitListener adUnitListener) {

        adUnit.addListener(adUnitListener);
    }

    @Override
    public void destroyAd() {

        // Flags are cleared before teardown so that hasPendingAd and hasPendingRequest report
        // false even if abort or destroy throws; such failures are logged only when warn logging
        // is enabled.
        try {
            pendingAd = false;
            pendingRequest = false;
            adUnit.abortAdRequest();
            adUnit.destroy();
        } catch (Exception exception) {
            String message = Strings.concat("destroyAd: Failed destroying ad for ", id);
            LogTarget target = log.target;
            if (target.warnEnabled) {
                target.write("WARN", message, exception);
            }
        }
    }

    @Override
    public String getAdUnitId() {

        return id;
    }

    @Override
    public int getDisplayTimeSeconds() {

        return adUnit.getDisplayTimeSeconds();
    }

    @Override
    public Class<? extends AdUnitConfiguration> getMediatedAdType() {

        return adUnit.getMediatedAdType();
    }

    @Override
    public String getSettingsName() {

        return settingsName;
    }

    @Override
    public float getShowRate() {

        return showRate;
    }

    @Override
    public int getSoftTimeoutSeconds() {

        return softTimeoutSeconds;
    }

    @Override
    public int getTimeSinceLastHeartbeatMilliseconds() {

        return adUnit.getTimeSinceLastHeartbeatMilliseconds();
    }

    @Override
    public boolean hasPendingAd() {

        return pendingAd;
    }

    @Override
    public boolean hasPendingRequest() {

        // Expiry is checked lazily, only when a caller asks; nothing times a request out on its
        // own.
        if (!pendingRequest) {
            return false;
        }

        long currentTimeMillis = Clock.currentTimeMillis();

        if (currentTimeMillis - requestTimeMillis > REQUEST_TIMEOUT_MILLIS) {
            pendingRequest = false;
            log.log("Aborting request for ad unit '" + id + "'");

            try {
                // Abort errors are logged and swallowed, so the method still returns false after
                // expiry.
                adUnit.abortAdRequest();
            } catch (RuntimeException exception) {
                log.logError("Error aborting request for ad unit '" + id + "'", exception);
            }
        }

        return pendingRequest;
    }

    @Override
    public void hideAd(boolean immediate) {

        // Skipped when the unit is already hidden.
        if (adUnit.isVisible()) {
            log.logFormat(id, "[ -- Hiding %s -- ]");
            adUnit.hideAd(immediate);
        }
    }

    @Override
    public void pause() {

        adUnit.pause();
    }

    @Override
    public void requestAd() {

        try {
            // The flag and timestamp are set before the call, so a result the unit reports during
            // the call is not overwritten afterward.
            pendingRequest = true;
            requestTimeMillis = Clock.currentTimeMillis();
            adUnit.requestAd();
        } catch (Exception exception) {
            log.logError("requestAd: Failed requesting ad for " + id, exception);
            // An exception is turned into a failure report through the unit instead of propagating
            // to the caller.
            adUnit.simulateAdFailure("requestAd failed immediately - " + exception);
        }
    }

    @Override
    public void resume() {

        adUnit.resume();
    }

    @Override
    public void showAd() {

    }

    @Override
    public boolean showDuringStartup() {

        return adUnit.showDuringStartup();
    }
}
