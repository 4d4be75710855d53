/*
 * Bridges AdMob AdListener callbacks on one AdView to the shared banner listener base. The
 * constructor installs an inner listener on the view, and the inner listener turns SDK click,
 * load-failure and open events into the base class's click, failure and expansion notifications.
 */
package com.zenrolio.foundation.advertising.admob;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import platform.ServiceLocator;

import text.TextConcat;

public class AdmobAdListenerAdapter extends BannerAdUnitListenerAdapterBase {
    private final AdView adView;

    public static AdView getAdView(AdmobAdListenerAdapter admobAdListenerAdapter) {
        return admobAdListenerAdapter.adView;
    }

    public static void notifyReceivedAd(AdmobAdListenerAdapter admobAdListenerAdapter) {
        admobAdListenerAdapter.onReceivedAd();
    }

    public AdmobAdListenerAdapter(AdView adView) {
        this.adView = adView;
        // The SDK keeps a single listener per view, so this replaces any listener set earlier on
        // the same view.
        adView.setAdListener(new AdmobAdListenerInner(0));
    }

    public class AdmobAdListenerInner extends AdListener {
        private AdmobAdListenerInner() {
        }

        @Override
        public void onAdClicked() {
            ServiceLocator.getInstance().getLogger().info("AdMob.onAdClicked");
            AdmobAdListenerAdapter.this.onAdClicked();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // For example, an SDK message "No fill" reaches listeners as "Error: No fill".
            String message = TextConcat.concat("Error: ", loadAdError.getMessage());
            AdmobAdListenerAdapter.this.onAdFailure(message);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
            ResponseInfo responseInfo = AdmobAdListenerAdapter.getAdView(AdmobAdListenerAdapter.this).getResponseInfo();
            // The mediation adapter class name is reported only when the view has response info;
            // when it has none, listeners get null.
            AdmobAdListenerAdapter.this.onAdExpanded(responseInfo == null ? null : responseInfo.getMediationAdapterClassName());
        }

        /**
         * The outer constructor uses this overload; the argument is never read, and the call goes
         * to the private constructor.
         */
        public AdmobAdListenerInner(int ignored) {
            this();
        }
    }
}
