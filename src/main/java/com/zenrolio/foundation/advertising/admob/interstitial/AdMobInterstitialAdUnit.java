/*
 * Base for AdMob interstitial units: a subclass supplies the ad unit id, and this class loads,
 * holds and shows one InterstitialAd for a host activity. internalLoadAd first checks
 * AdLoadFilter, then picks the test or real unit id and requests an ad, logging each stage to
 * AdStatusLogger tagged with isPoststitial. The load callback stores the ad, wires up revenue
 * reporting and notifies the base unit. internalShowAd then attaches the full-screen callbacks and
 * shows the stored ad, which stays in place until destroyAd.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.AdMobAdProvider;
import com.zenrolio.foundation.advertising.admob.AdsRevenueData;
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import logging.LogWriter;
import logging.Logger;
import logging.LoggerFactory;
import logging.LogLevel;

import adfilter.AdLoadFilter;

import adstatus.AdStatusLogger;

import app.debug.menu.DebugMenu;

import services.ServiceLocator;

public abstract class AdMobInterstitialAdUnit extends InterstitialAdUnit {
    /**
     * Static, so every instance writes through one logger, which is also passed to the base class.
     */
    private static final Logger log = LoggerFactory.getLogger("AdMobInterstitialAdUnit", LogLevel.Info);
    private static final String AD_MOB_NAME = "AdMob";
    private final Activity activity;
    /**
     * Only passed to AdStatusLogger to tag status records; loading and showing do not depend on
     * it.
     */
    private final boolean isPoststitial;
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAdUnit(Activity activity, IAdExecutionContext executionContext, boolean isPoststitial) {
        super(log, executionContext);
        this.activity = activity;
        this.isPoststitial = isPoststitial;
    }

    @Override
    public void destroyAd() {
        interstitialAd = null;
    }

    public abstract String getAdUnitId();

    @Override
    public String getMediatedAdName() {
        if (interstitialAd != null) {
            return AdMobAdProvider.getAdapterName(interstitialAd.getResponseInfo());
        }
        return "AdMobAdapter";
    }

    @Override
    public String getName() {
        return "AdMobInterstitial, " + getAdUnitId();
    }

    @Override
    public void internalLoadAd() {
        // When the current filter key is blocked, the unit fails at once with no fill. No request
        // is made and nothing is sent to AdStatusLogger.
        if (AdLoadFilter.blockedKeys.contains(AdLoadFilter.currentKey)) {
            notifyFailed(AdError.NO_FILL);
            return;
        }
        String adUnitId;
        // Google's test interstitial unit is used when test ads are switched on in the debug menu
        if (DebugMenu.isEnabled2()
                && (Boolean) DebugMenu.testInterstitialAds$delegate.getValue(DebugMenu.INSTANCE, DebugMenu.$$delegatedProperties[6])) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adUnitId = getAdUnitId();
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                notifyFailed(AdError.NO_FILL);
                AdStatusLogger.log(AdStatus.Type.FAILED, adUnitId, isPoststitial, "AdMob");
            }

            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Revenue is reported for every paid event of this ad. If the loaded-adapter info
                // is missing, the source name is null, but the record is still sent.
                interstitialAd.setOnPaidEventListener(it -> {
                    String adNetwork = null;
                    AdapterResponseInfo loadedAdapterResponseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
                    if (loadedAdapterResponseInfo != null) {
                        adNetwork = loadedAdapterResponseInfo.getAdSourceName();
                    }
                    RevenueAdsObserver.INSTANCE.onRevenueEvent(new AdsRevenueData(it.getValueMicros(), it.getCurrencyCode(), "admob_sdk", adNetwork));
                });
                // Stored before the log line and notifyLoaded, so getMediatedAdName and isAdLoaded
                // already see this ad.
                AdMobInterstitialAdUnit.this.interstitialAd = interstitialAd;
                LogWriter writer = log.writer;
                if (writer.enabled) {
                    // The hash code, printed as eight hex digits, tells apart instances that share
                    // the same unit id.
                    writer.write("INFO", "%s - loaded ad for %s (%08X)", getName(), getMediatedAdName(), Integer.valueOf(hashCode()));
                }
                notifyLoaded();
                String adName;
                String adapterName = AdMobAdProvider.getAdapterName(interstitialAd.getResponseInfo());
                // The adapter name all_ads is logged under a different adapter name, and any other
                // name is logged as it is.
                if ("all_ads".equals(adapterName)) {
                    adName = "HuaweiAdapter";
                } else {
                    adName = adapterName;
                }
                AdStatusLogger.log(AdStatus.Type.RECEIVED, adUnitId, isPoststitial, adName);
            }
        });
        // Logged right after load is called, tagged with the chosen unit id, which may be the test
        // id.
        AdStatusLogger.log(AdStatus.Type.REQUESTING, adUnitId, isPoststitial, "AdMob");
    }

    @Override
    public void internalShowAd() {
        // Needs a stored ad, and the callback goes on before show so its events reach this unit.
        // Clicks are only logged as a message, and a failed show reports an internal error.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdClicked() {
                super.onAdClicked();
                ServiceLocator.getInstance().getEventLogger().logMessage("AdMobInterstitial.onAdClicked");
            }

            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                notifyDismissed();
            }

            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                notifyFailed(AdError.INTERNAL_ERROR);
            }

            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                notifyDisplayed();
            }
        });
        // The ad is not cleared after showing, so isAdLoaded stays true until destroyAd.
        interstitialAd.show(activity);
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }
}
