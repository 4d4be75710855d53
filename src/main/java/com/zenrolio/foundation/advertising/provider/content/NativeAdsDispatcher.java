/*
 * Native-ad dispatcher that keeps the listener from the last showAd pending until an ad is
 * displayed, so a later successful load can show an ad with it. onDisplay, an automatic show after
 * a load, and resetAdShowListener all clear the pending listener.
 */
package com.zenrolio.foundation.advertising.provider.content;

import logging.LogLevel;
import logging.Logger;
import logging.LoggerFactory;

import config.AdsConfiguration;

public class NativeAdsDispatcher extends AdsDispatcher<NativeAdUnit, ContentAdUnitFactory<NativeAdUnit>>{
    private OnAdShowListener adShowListener;

    public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> factory, AdsConfiguration dataSources) {
        this(factory, dataSources, false, LoggerFactory.create("NativeAdsDispatcher", LogLevel.Info));
    }

    public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> factory, AdsConfiguration dataSources, boolean testDevice, Logger logger) {
        super(factory, dataSources, testDevice, logger);
    }

    @Override
    public AdInfo createAdInfoFromAdUnit(NativeAdUnit adUnit) {
        return new NativeAdInfo(adUnit);
    }

    @Override
    public void onLoad(NativeAdUnit adUnit) {
        super.onLoad(adUnit);
        if (adShowListener != null) {
            showAd(adShowListener);
            // showAd stores the listener again, so it has to be cleared after the call or later
            // loads could show again with it.
            adShowListener = null;
        }
    }

    @Override
    public void onDisplay(NativeAdUnit adUnit) {
        super.onDisplay(adUnit);
        adShowListener = null;
    }

    @Override
    public void showAd(OnAdShowListener adShowListener) {
        this.adShowListener = adShowListener;
        super.showAd(adShowListener);
    }

    public void resetAdShowListener() {
        adShowListener = null;
    }
}
