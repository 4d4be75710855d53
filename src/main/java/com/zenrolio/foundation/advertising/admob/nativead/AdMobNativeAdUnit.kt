/*
 * Loads one AdMob native ad at a time, keeps it until dismissal or destroy, and builds the view
 * that shows it. internalLoadAd starts an AdLoader whose native callback stores the ad, notifies
 * the base class and registers a revenue listener, while the inner NativeAdsListener logs events
 * and reports heartbeat and status. getAdViewWrapper needs a loaded ad; it binds the ad to a
 * template view, optionally wrapped with a remove-ads control. The placement from the latest view
 * request is shared with the listener so later events carry it. Network extras sit in a companion
 * map shared by every instance and added to each request.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.zenrolio.foundation.advertising.admob.nativead.internal.RemoveAdsViewWrapper
import com.zenrolio.foundation.advertising.admob.nativead.internal.TemplateNativeAdViewBinder
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ha.MemoryStore
import ha.RedistEvent
import app.core.UnwantedStartActivityDetector
import mc.LogLevel
import mc.LoggerFactory
import qc.ServiceLocator
import va.AnalyticsTracker
import app.debug.menu.DebugMenu

/**
 * Subclasses supply adUnitId; the companion's logger is handed to the base class.
 */
abstract class AdMobNativeAdUnit(
    private val context: Context,
    private val showRemoveAds: Boolean,
    private val removeAdsText: Int,
) : NativeAdUnit(log) {
    /**
     * The only ad held; null means nothing is loaded, which isAdLoaded reports and
     * getAdViewWrapper refuses.
     */
    private var loadedNativeAd: NativeAd? = null
    /**
     * Empty until the first getAdViewWrapper call, so listener events before then log an empty
     * context.
     */
    private var lastKnownPlacement: String = ""

    abstract val adUnitId: String

    override val name: String
        get() = "AdMobNative, $adUnitId"

    override fun destroyAd() {
        // When nothing is loaded, the safe call skips destroy and only the null assignment runs.
        loadedNativeAd?.destroy()
        loadedNativeAd = null
    }

    override fun getAdViewWrapper(adViewConfig: NativeAdViewConfig): INativeAdViewWrapper? {
        // A missing ad is reported to the tracker as an exception and null is returned instead of
        // throwing.
        if (loadedNativeAd == null) {
            AnalyticsTracker.getLogger().logException(IllegalStateException("LoadedNativeAd is null"))
            return null
        }
        // Stored before binding so any listener event from here on carries this placement.
        lastKnownPlacement = adViewConfig.placement
        val adView =
            TemplateNativeAdViewBinder().bind(context, loadedNativeAd!!, adViewConfig).apply {
                // When enabled, each attach calls onAdShown and each detach onAdClosed, so a view
                // attached twice reports twice.
                if (adViewConfig.shouldSubscribeToAttachStateChanges()) {
                    addOnAttachStateChangeListener(
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                onAdShown()
                                if (showRemoveAds) {
                                    AnalyticsTracker.logEvent(RedistEvent("NativeAdsRemoveAdShow"))
                                }
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                onAdClosed()
                            }
                        },
                    )
                }
            }
        // With remove-ads on, the bound view is wrapped together with the removeAdsText label.
        return if (showRemoveAds) {
            NativeAdViewWrapper(RemoveAdsViewWrapper.wrap(adView, removeAdsText))
        } else {
            NativeAdViewWrapper(adView)
        }
    }

    override fun internalLoadAd() {
        val nativeAdOptions =
            NativeAdOptions
                .Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                .build()

        // This local shadows the property, so the loader and the logging listener both use the
        // chosen id; the fixed id applies only with the debug menu enabled and its test-native
        // preference set.
        val adUnitId =
            if (DebugMenu.isEnabled() && DebugMenu.testNativeAdsPref) {
                "ca-app-pub-3940256099942544/2247696110"
            } else {
                adUnitId
            }
        val loggingListener = NativeAdsListener(ServiceLocator.getInstance().getUsageLogger(), adUnitId)
        val adLoader =
            AdLoader
                .Builder(context, adUnitId)
                .forNativeAd { nativeAd ->
                    loadedNativeAd = nativeAd
                    // The base class is notified before the revenue listener is attached to the
                    // new ad.
                    notifyLoaded()
                    // The source name is read from the ad loaded here, so a later destroy or a
                    // newer load does not affect it.
                    loadedNativeAd?.setOnPaidEventListener { adValue ->
                        RevenueAdsObserver.onRevenueEvent(
                            AdsRevenueData(
                                adValue.valueMicros,
                                adValue.currencyCode,
                                "admob_sdk",
                                nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName,
                            ),
                        )
                    }
                }
                .withAdListener(loggingListener)
                .withNativeAdOptions(nativeAdOptions)
                .build()

        val adRequestBuilder = AdRequest.Builder()
        // Each stored bundle is added under its adapter class key.
        if (networkExtraBundles.isNotEmpty()) {
            for (entry in networkExtraBundles.entries) {
                adRequestBuilder.addNetworkExtrasBundle(entry.key, entry.value)
            }
        }

        // The request event is logged before loadAd starts, ahead of whatever load or fail event
        // the listener logs.
        loggingListener.onAdRequested()
        adLoader.loadAd(adRequestBuilder.build())
        // Status is set to requesting after the load has been started.
        onStatusUpdate(name, AdStatus.requesting())
    }

    override fun isAdLoaded(): Boolean = loadedNativeAd != null

    /**
     * Base handling runs first, then the held ad is released, so isAdLoaded turns false.
     */
    override fun onDismiss(removedAd: AdInfo?) {
        super.onDismiss(removedAd)
        destroyAd()
    }

    companion object {
        private val log = LoggerFactory.getLogger("AdMobNativeAdUnit", LogLevel.Info)
        /**
         * Shared by all instances and keyed by adapter class; adding a bundle for a class already
         * present replaces the earlier one.
         */
        private val networkExtraBundles = HashMap<Class<out MediationExtrasReceiver>, Bundle>()

        @Suppress("unused")
        fun addNetworkExtraBundle(
            clazz: Class<out MediationExtrasReceiver>,
            bundle: Bundle,
        ) {
            networkExtraBundles[clazz] = bundle
        }
    }

    /**
     * Inner so it can read lastKnownPlacement and call the outer unit's heartbeat, status and
     * failure methods.
     */
    inner class NativeAdsListener(
        logger: MemoryStore,
        adUnitId: String,
    ) : LoggingNativeAdsListener(logger, adUnitId, showRemoveAds) {
        /**
         * A getter, so each event reads the placement current at that moment, not at construction.
         */
        override val placement: String
            get() = lastKnownPlacement

        override fun onAdOpened() {
            super.onAdOpened()
            updateHeartbeat()
            // The instance is fetched before its static fields get the current elapsed time and a
            // 10000 ms timeout.
            UnwantedStartActivityDetector.getInstance()
            UnwantedStartActivityDetector.lastInteractionTime = SystemClock.elapsedRealtime()
            UnwantedStartActivityDetector.interactionTimeout = 10000L
        }

        override fun onAdClosed() {
            super.onAdClosed()
            updateHeartbeat()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            updateHeartbeat()
            UnwantedStartActivityDetector.getInstance()
            UnwantedStartActivityDetector.lastInteractionTime = SystemClock.elapsedRealtime()
            UnwantedStartActivityDetector.interactionTimeout = 10000L
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Every load failure is reported to the base class as NO_FILL, whatever the error
            // code.
            notifyFailed(AdError.NO_FILL)
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.failed())
        }

        override fun onAdImpression() {
            super.onAdImpression()
            updateHeartbeat()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            updateHeartbeat()
            // The loaded notification itself comes from the forNativeAd callback in
            // internalLoadAd; here only the status moves to received.
            onStatusUpdate(name, AdStatus.received())
        }
    }
}
