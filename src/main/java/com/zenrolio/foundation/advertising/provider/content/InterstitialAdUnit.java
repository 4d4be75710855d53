/*
 * Adds display guards to ContentAdUnit for interstitials. After showAd, a 5-second timer reports
 * DISPLAY_TIMEOUT through notifyFailed unless a display was reported first. A repeat dismiss, a
 * dismiss after an error and a display after a timeout are logged and dropped. Each loadAd resets
 * the dismiss, error and timeout flags.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

import events.Action;

import logging.LogLevel;
import logging.Logger;
import logging.LoggerFactory;

public abstract class InterstitialAdUnit extends ContentAdUnit {
    private static final int DISPLAY_TIMEOUT_MILLIS = 5000;
    private boolean displayed;
    protected final IAdExecutionContext adExecutionContext;
    private boolean onDismissHandled;
    private boolean onErrorHandled;
    private final Logger log;
    private final Action displayTimeoutAction;
    private boolean timeoutError;

    public InterstitialAdUnit(Logger log, IAdExecutionContext adExecutionContext) {
        super(log);
        // This class logs to its own logger named InterstitialAdUnit at Info; the log parameter
        // goes only to the base class.
        this.log = LoggerFactory.getLogger("InterstitialAdUnit", LogLevel.Info);
        this.adExecutionContext = adExecutionContext;
        this.displayTimeoutAction = new Action() {
            public void Invoke() {
                // showAd clears displayed, so the check covers only the current show.
                if (!InterstitialAdUnit.isDisplayed(InterstitialAdUnit.this)) {
                    InterstitialAdUnit.this.notifyFailed(AdError.DISPLAY_TIMEOUT);
                }
            }
        };
    }

    public static boolean isDisplayed(InterstitialAdUnit adUnit) {
        return adUnit.displayed;
    }

    public void loadAd() {
        // These flags are reset per load so a new ad can report dismiss, error and display again.
        this.onDismissHandled = false;
        this.onErrorHandled = false;
        this.timeoutError = false;
        super.loadAd();
    }

    /**
     * Only the first dismiss is forwarded, and none after an error. For example, a display timeout
     * followed by a dismiss reaches the dispatcher only as the error.
     */
    public void notifyDismissed() {
        if (this.onDismissHandled) {
            this.log.error("onDismiss called more than once for " + getName());
        } else {
            this.onDismissHandled = true;
            if (this.onErrorHandled) {
                this.log.error("onDismiss called after onError for " + getName());
            } else {
                super.notifyDismissed();
            }
        }
    }

    public void notifyDisplayed() {
        if (this.timeoutError) {
            this.log.error("onDisplay is called after \"Display timeout\" error for " + getName());
            return;
        }
        this.displayed = true;
        // timeoutError is reset on the next load, so after a display timeout onDisplay is dropped
        // until a new ad is loaded.
        this.adExecutionContext.cancelAction(this.displayTimeoutAction);
        super.notifyDisplayed();
    }

    public void notifyFailed(AdError adError) {
        // Errors are not deduplicated; each one is forwarded, and each blocks any dismiss that
        // follows.
        this.onErrorHandled = true;
        this.adExecutionContext.cancelAction(this.displayTimeoutAction);
        if (adError == AdError.DISPLAY_TIMEOUT) {
            this.timeoutError = true;
        }
        super.notifyFailed(adError);
    }

    public void showAd() {
        this.displayed = false;
        super.showAd();
        // The timer is scheduled after internalShowAd has run. A display reported synchronously
        // has already set displayed, so when the timer fires it reports nothing.
        this.adExecutionContext.scheduleOnUiThread(this.displayTimeoutAction, 5000);
    }
}
