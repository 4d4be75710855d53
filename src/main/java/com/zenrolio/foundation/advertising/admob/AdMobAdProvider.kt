package com.zenrolio.foundation.advertising.admob

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.ResponseInfo

object AdMobAdProvider {
    /**
     * Gates forwarding in setAppVolume and setAppMuted; while false, values are only stored.
     */
    internal var adMobInitialized = false
    /**
     * Starts muted, so the SDK gets muted audio unless setAppMuted(false) is called.
     */
    internal var appMuted = true
    internal var appVolume = 1.0f

    const val TEST_APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"
    const val TEST_BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
    const val TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    const val TEST_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917"
    const val TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
    const val TEST_NATIVE_VIDEO_ID = "ca-app-pub-3940256099942544/1044960115"

    // Stores the volume and, once the SDK is initialized, forwards it; SDK failures are ignored.
    fun setAppVolume(volume: Float) {
        // Stored before the SDK check so the value survives until initialization; the code that
        // sets adMobInitialized can then apply it.
        appVolume = volume
        if (adMobInitialized) {
            runCatching { MobileAds.setAppVolume(volume) }
        }
    }

    // Stores the mute state and, once the SDK is initialized, forwards it; SDK failures are ignored.
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
        if (adMobInitialized) {
            runCatching { MobileAds.setAppMuted(muted) }
        }
    }

    // Simple class name of the mediation adapter, or "AdMobAdapter" when none is reported.
    @JvmStatic
    fun getAdapterName(info: ResponseInfo): String {
        // For example, "com.x.y.FooAdapter" yields "FooAdapter".
        return info.mediationAdapterClassName?.substringAfterLast('.') ?: "AdMobAdapter"
    }
}
