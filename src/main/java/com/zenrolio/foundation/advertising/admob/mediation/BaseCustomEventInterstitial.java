/*
 * Adapts an AdMob custom-event interstitial to the library's own request flow.
 * requestInterstitialAd first makes sure the shared AdInitializer has run, then
 * requestInterstitialAdInternal checks the request with initializeRequest and passes
 * requestAdHelper a listener wrapper. That wrapper turns library events (shown, dismissed,
 * failure, received) into AdMob listener callbacks. Showing and destroying go to debugSurrogate
 * when it is set, and otherwise to the base class.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import locator.ServiceLocator;

import factories.SurrogateFactory;

import initialization.AdInitializer;

import android.content.Context;
import android.os.Bundle;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import adapters.AdapterContext;

import requests.AdEventListener;

public abstract class BaseCustomEventInterstitial extends BaseAdmobEventInterstitial implements CustomEventInterstitial {
    private static SurrogateFactory surrogateFactory = null;
    public boolean thisInstanceIsTheSurrogate;
    private CustomEventInterstitial debugSurrogate = null;

    /**
     * Tracks whether the ad is on screen, from onAdShown until onAdDismissed, so failures can be
     * reported correctly.
     */
    public static class AdListenerWrapper implements AdEventListener {
        private CustomEventInterstitialListener listener;
        private boolean isShown = false;

        public AdListenerWrapper(CustomEventInterstitialListener customEventInterstitialListener) {
            this.listener = customEventInterstitialListener;
        }

        @Override
        public void onAdDismissed() {
            this.listener.onAdClosed();
            // Cleared after closing, so a later failure does not report a second close.
            this.isShown = false;
        }

        @Override
        public void onAdFailure(int errorCode) {
            this.listener.onAdFailedToLoad(errorCode);
            // A failure while shown also closes the ad
            if (this.isShown) {
                onAdDismissed();
            }
        }

        @Override
        public void onAdShown() {
            this.isShown = true;
            this.listener.onAdOpened();
        }

        public void onReceivedAd() {
            this.listener.onAdLoaded();
        }
    }

    public BaseCustomEventInterstitial(AdapterContext adapterContext) {
        super(adapterContext);
        this.thisInstanceIsTheSurrogate = false;
    }

    public static void setDebugSwitcheroo(SurrogateFactory factory) {
    }

    @Override
    public void destroy() {
        // With a surrogate, only the surrogate's onDestroy runs and the base cleanup is skipped.
        // The base destroy runs only when there is no surrogate.
        CustomEventInterstitial customEventInterstitial = this.debugSurrogate;
        if (customEventInterstitial != null) {
            customEventInterstitial.onDestroy();
        } else {
            super.destroy();
        }
    }

    /**
     * The subclass supplies the configuration class that initializeRequest checks the request
     * against.
     */
    public abstract Class<? extends AdUnitConfiguration> getAdType();

    public String getLabel() {
        // The label is the runtime subclass's simple name and is passed to both initializeRequest
        // and requestAdHelper.
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String str, MediationAdRequest mediationAdRequest, Bundle bundle) {
        ((AdInitializer) ServiceLocator.getInstance()).ensureInitialized();
        // Initialization has to finish before the request is made. The extras Bundle is not used
        // past this point.
        requestInterstitialAdInternal(context, customEventInterstitialListener, str, mediationAdRequest);
    }

    public void requestInterstitialAdInternal(Context context, CustomEventInterstitialListener customEventInterstitialListener, String str, MediationAdRequest mediationAdRequest) {
        // With no listener there is nowhere to report an outcome, so the request stops after
        // logging.
        if (customEventInterstitialListener == null) {
            this.log.error("listener is null!");
        } else if (!initializeRequest(mediationAdRequest, getAdType(), getLabel())) {
            // Error code 0 is reported whenever initializeRequest rejects the request.
            customEventInterstitialListener.onAdFailedToLoad(0);
        } else {
            // Each request gets a fresh wrapper, so the isShown state belongs to that one request.
            requestAdHelper(new AdListenerWrapper(customEventInterstitialListener), context, getLabel(), str);
        }
    }

    @Override
    public void showInterstitial() {
        CustomEventInterstitial customEventInterstitial = this.debugSurrogate;
        if (customEventInterstitial != null) {
            customEventInterstitial.showInterstitial();
        } else {
            show();
        }
    }
}
