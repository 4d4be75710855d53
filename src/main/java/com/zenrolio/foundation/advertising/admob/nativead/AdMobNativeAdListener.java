/*
 * Bridges AdMob native-ad callbacks to one AdMobNativeAdUnit. A loaded ad and each paid event are
 * passed, together with the unit held since construction, to that unit's static handlers for
 * loading and for revenue reporting.
 */
package com.zenrolio.foundation.advertising.admob.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdMobNativeAdListener implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    public final AdMobNativeAdUnit adUnit;

    public AdMobNativeAdListener(AdMobNativeAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdMobNativeAdUnit.onNativeAdLoaded(adUnit, nativeAd);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdMobNativeAdUnit.reportAdRevenue(adUnit, adValue);
    }
}
