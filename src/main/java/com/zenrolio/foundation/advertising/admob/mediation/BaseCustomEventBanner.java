/*
 * AdMob CustomEventBanner entry point. requestBannerAd initializes the ads runtime and checks the
 * listener and the mediation keywords. It then wraps AdMob's listener and hands the server
 * parameter to requestAdHelper. The label is the concrete subclass's simple name and serves for
 * the helper lookup, the logs, the single-fire record and the cache match.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import A5.AdsRuntime;

import E9.SurrogateFactory;

import J4.AdsInitializer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import v5.Logger;

import w4.BannerAdListener;

public abstract class BaseCustomEventBanner extends BaseAdmobEventBanner implements CustomEventBanner {

    private static SurrogateFactory surrogateFactory;
    public boolean thisInstanceIsTheSurrogate;

    public BaseCustomEventBanner(Logger log) {
        super(log);
    }

    public static void setDebugSwitcheroo(SurrogateFactory surrogateFactory) {
    }

    /**
     * A subclass that overrides this changes the helper lookup, the single-fire record and the
     * cache match along with it.
     */
    public String getLabel() {
        return getClass().getSimpleName();
    }

    public abstract Class<? extends AdUnitConfiguration> getAdType();

    @Override
    public void requestBannerAd(
        Context context,
        CustomEventBannerListener listener,
        String serverParameter,
        AdSize adSize,
        MediationAdRequest mediationAdRequest,
        Bundle bundle
    ) {
        ((AdsInitializer) AdsRuntime.getInstance()).initialize();

        // With no listener there is nowhere to report a failure, so apart from the warning the
        // request is abandoned silently.
        if (listener == null) {
            log.warn("listener is null!");
            return;
        }

        // A missing helper or a paused stack is reported to AdMob with error code 0, and nothing
        // is scheduled.
        if (!initializeRequest(mediationAdRequest, getAdType(), getLabel())) {
            listener.onAdFailedToLoad(0);
            return;
        }

        requestAdHelper(new BannerAdListenerWrapper(listener), context, getLabel(), serverParameter);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Passes each BannerAdListener callback to the matching CustomEventBannerListener method,
     * forwarding error codes and the ad view unchanged.
     */
    public static class BannerAdListenerWrapper implements BannerAdListener {
        private CustomEventBannerListener listener;

        public BannerAdListenerWrapper(CustomEventBannerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdFailure(int errorCode) {
            listener.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onReceivedAd(View adView) {
            listener.onAdLoaded(adView);
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }
    }
}
