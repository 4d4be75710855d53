/*
 * Owns one AdMob AdView, sets its unit id and size at construction, and forwards destroy, pause
 * and resume to it.
 */
package com.zenrolio.foundation.advertising.admob;

import debug.DebugPreferences;

import reflection.PropertyRef;

import delegates.PropertyDelegate;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobAdWrapper {
    private final AdView adView;

    public static AdRequest.Builder createAdRequestBuilder() {
        // Returns a new builder on each call, so requests built from separate calls share no
        // builder state.
        return new AdRequest.Builder();
    }

    public AdMobAdWrapper(Context context, String adUnitId, AdSize adSize) {
        AdView adView = new AdView(context);
        this.adView = adView;
        // When the test-ads preference is on, the sample banner unit id replaces the real one.
        PropertyDelegate testAdsDelegate = DebugPreferences.testAdsEnabled;
        PropertyRef testAdsProperty = DebugPreferences.properties[5];
        // The preference value is cast and unboxed, so it must be a non-null Boolean or
        // construction throws.
        adView.setAdUnitId(((Boolean) testAdsDelegate.getValue(DebugPreferences.INSTANCE, testAdsProperty)).booleanValue() ? "ca-app-pub-3940256099942544/9214589741" : adUnitId);
        // The unit id and size are set only here; no other method of this class changes them.
        this.adView.setAdSize(adSize);
    }

    public void loadAd() {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
        this.adView.destroy();
    }

    public AdView getView() {
        return this.adView;
    }

    public void pause() {
        this.adView.pause();
    }

    public void resume() {
        this.adView.resume();
    }
}
