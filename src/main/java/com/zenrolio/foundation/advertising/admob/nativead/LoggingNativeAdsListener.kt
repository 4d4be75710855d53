/*
 * Each AdListener override logs one RedistEvent and then calls the superclass. Opened, click,
 * closed and display events carry the unit type, the current placement as context and a result of
 * removeAds or standard. Load, fail and request events carry only the type. onAdRequested is no
 * SDK callback and logs only when a caller invokes it before loading.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ha.EventParameter
import ha.MemoryStore
import ha.RedistEvent
import mg.Analytics

/**
 * Reports native ad lifecycle events to the usage logger.
 */
open class LoggingNativeAdsListener(
    private val logger: MemoryStore,
    private val adUnitId: String,
    private val showRemoveAds: Boolean,
) : AdListener() {
    /**
     * Defaults to empty; subclasses override it, and every event with a context reads it at
     * logging time.
     */
    open val placement: String = ""

    override fun onAdOpened() {
        logger.logEvent(
            RedistEvent(
                "NativeAdsOpened",
                EventParameter("type", Analytics.getAdUnitType(adUnitId)),
                EventParameter("context", placement),
                EventParameter("result", if (showRemoveAds) "removeAds" else "standard"),
            ),
        )
        super.onAdOpened()
    }

    override fun onAdClicked() {
        logger.logEvent(
            RedistEvent(
                "NativeAdsClick",
                EventParameter("type", Analytics.getAdUnitType(adUnitId)),
                EventParameter("context", placement),
                EventParameter("result", if (showRemoveAds) "removeAds" else "standard"),
            ),
        )
        super.onAdClicked()
    }

    override fun onAdClosed() {
        logger.logEvent(
            RedistEvent(
                "NativeAdsClosed",
                EventParameter("type", Analytics.getAdUnitType(adUnitId)),
                EventParameter("context", placement),
                EventParameter("result", if (showRemoveAds) "removeAds" else "standard"),
            ),
        )
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The failure event records only the unit type; loadAdError is not logged.
        logger.logEvent(RedistEvent("NativeAdsFail", EventParameter("type", Analytics.getAdUnitType(adUnitId))))
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        logger.logEvent(
            RedistEvent(
                "NativeAdsDisplay",
                EventParameter("type", Analytics.getAdUnitType(adUnitId)),
                EventParameter("context", placement),
                EventParameter("result", if (showRemoveAds) "removeAds" else "standard"),
            ),
        )
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        logger.logEvent(RedistEvent("NativeAdsLoad", EventParameter("type", Analytics.getAdUnitType(adUnitId))))
        super.onAdLoaded()
    }

    /**
     * Not an AdListener method, so the SDK never calls it; AdMobNativeAdUnit calls it just before
     * loadAd.
     */
    fun onAdRequested() {
        logger.logEvent(RedistEvent("NativeAdsRequest", EventParameter("type", Analytics.getAdUnitType(adUnitId))))
    }
}
