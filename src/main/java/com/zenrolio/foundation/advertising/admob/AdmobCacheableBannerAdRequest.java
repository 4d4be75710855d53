/*
 * Wraps one AdMob banner view as a cacheable ad request. The create method builds the view wrapper
 * and a listener adapter on that view, start triggers the wrapper's load, listeners attach to the
 * adapter, and a received ad is handed to its receiver as the view itself.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;
import com.google.android.gms.ads.AdSize;

import cache.BannerAdReceiver;
import cache.CacheableAdRequest;

import request.AdReceiver;

public class AdmobCacheableBannerAdRequest implements CacheableAdRequest {
    private final AdmobAdListenerAdapter adListenerAdapter;
    private final AdMobAdWrapper adWrapper;

    public static CacheableAdRequest create(Context context, String adUnitId, AdSize adSize) {
        // As in AdMobAdUnit.create, the adapter is built on the wrapper's own view so that SDK
        // callbacks for this request reach its listeners.
        AdMobAdWrapper adMobAdWrapper = new AdMobAdWrapper(context, adUnitId, adSize);
        AdmobAdListenerAdapter admobAdListenerAdapter = new AdmobAdListenerAdapter(adMobAdWrapper.getView());
        return new AdmobCacheableBannerAdRequest(adMobAdWrapper, admobAdListenerAdapter);
    }

    private AdmobCacheableBannerAdRequest(AdMobAdWrapper adMobAdWrapper, AdmobAdListenerAdapter admobAdListenerAdapter) {
        this.adWrapper = adMobAdWrapper;
        this.adListenerAdapter = admobAdListenerAdapter;
    }

    public void addListener(IBannerAdUnitListener iBannerAdUnitListener) {
        this.adListenerAdapter.addListener(iBannerAdUnitListener);
    }

    @Override
    public void destroy() {
        this.adWrapper.destroy();
    }

    public void handleReceivedAd(BannerAdReceiver receivedBannerAd) {
        // The receiver gets this request's own AdView, so destroying the request afterwards also
        // destroys the view the receiver holds.
        receivedBannerAd.onReceivedAd(this.adWrapper.getView());
    }

    @Override
    public void start() {
        this.adWrapper.loadAd();
    }

    @Override
    public void addListener(IAdUnitListener iAdUnitListener) {
        // Both generic interface methods cast down to the banner types, so a non-banner listener
        // or receiver throws ClassCastException.
        addListener((IBannerAdUnitListener) iAdUnitListener);
    }

    @Override
    public void handleReceivedAd(AdReceiver receivedAd) {
        handleReceivedAd((BannerAdReceiver) receivedAd);
    }
}
