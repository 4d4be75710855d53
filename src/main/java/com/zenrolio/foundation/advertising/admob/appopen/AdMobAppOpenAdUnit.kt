/*
 * Loads and shows one AdMob app open ad at a time, bridging the Google Mobile Ads callbacks to the
 * app's AdLoadListener and AdShowListener. loadAd clears any held ad, stores the ad in
 * loadedAppOpenAd when the load succeeds, and reports back to its listener. show then attaches
 * full-screen callbacks and displays that ad. A dismissal or a show failure drops the ad, so
 * another loadAd is needed after either.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import android.app.Activity
import app.core.App
import app.toast.ActivityPresenter
import appopenads.AdLoadListener
import appopenads.AdShowListener
import app.toast.AppOpenAdManager
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
// import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import services.ServiceLocator

abstract class AdMobAppOpenAdUnit : ActivityPresenter {

    /**
     * Null until a load succeeds, and null again once a new load starts, the ad is dismissed or a
     * show fails; show checks it to decide whether anything can be displayed.
     */
    private var loadedAppOpenAd: AppOpenAd? = null

    abstract val adUnitId: String

    open fun loadAd(listener: AdLoadListener) {
        // The held ad is dropped first, so a failed load leaves nothing showable rather than an
        // older ad.
        loadedAppOpenAd = null
        // Google's sample app open ad unit is used when the debug override is on
        val adUnitId = if (AppOpenAdManager.isDebugOverrideEnabled()) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            this.adUnitId
        }
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loadedAppOpenAd = ad
                    // The network name is read from the ad loaded here, so a later clear or a
                    // newer load does not affect it.
                    loadedAppOpenAd?.setOnPaidEventListener { adValue ->
                        val revenueAdsData = AdsRevenueData(
                            valueMicros = adValue.valueMicros,
                            currencyCode = adValue.currencyCode,
                            mediationNetwork = "admob_sdk",
                            monetizationNetwork = ad.responseInfo
                                ?.loadedAdapterResponseInfo?.adSourceName
                        )
                        // DEFECT(kind 0): needs RevenueAdsObserver (not in the build yet)
                        // RevenueAdsObserver.onRevenueEvent(revenueAdsData)
                    }
                    // Passes this unit rather than the AppOpenAd, so callers show the ad through
                    // the ActivityPresenter interface.
                    listener.onAdLoaded(this@AdMobAppOpenAdUnit)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    listener.onAdFailedToLoad()
                }
            }
        try {
            AppOpenAd.load(
                /* context */ App.getInstance(),
                /* adUnitId */ adUnitId,
                /* adRequest */ AdRequest.Builder().build(),
                /* loadCallback */ loadCallback
            )
        } catch (th: Throwable) {
            // If load throws, the error is only logged and neither listener method is called.
            ServiceLocator.get().logger?.logError("RD-2595", th)
        }
    }

    override fun show(activity: Activity, listener: AdShowListener) {
        // With nothing loaded, the failure is reported right away and no callback is set.
        if (loadedAppOpenAd == null) {
            listener.onAdShowFailed()
            return
        }
        loadedAppOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad on dismiss and on show failure means a fresh loadAd is
                    // required before the next show.
                    loadedAppOpenAd = null
                    listener.onAdDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadedAppOpenAd = null
                    listener.onAdShowFailed()
                }

                override fun onAdShowedFullScreenContent() {
                    listener.onAdShown()
                }

                override fun onAdClicked() {
                    listener.onAdClicked()
                }
            }
        loadedAppOpenAd?.show(activity)
    }
}
