/*
 * Native ad unit whose show step only reports itself as displayed. Subclasses supply the actual
 * view through getAdViewWrapper, and the shown and closed callbacks become status updates.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import logging.Logger;

public abstract class NativeAdUnit extends ContentAdUnit {

    public NativeAdUnit(Logger logger) {
        super(logger);
    }

    @Override
    public void internalShowAd() {
        super.notifyDisplayed();
    }

    public void onAdShown() {
        onStatusUpdate(getName(), AdStatus.showing());
    }

    public void onAdClosed() {
        notifyDismissed();
        onStatusUpdate(getName(), AdStatus.dismissing());
    }

    public abstract INativeAdViewWrapper getAdViewWrapper(NativeAdViewConfig config);
}
