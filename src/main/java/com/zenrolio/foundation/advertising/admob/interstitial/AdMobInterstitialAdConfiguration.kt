/*
 * Holds an interstitial ad unit id, a poststitial flag, a frequency cap and an expiry, and builds
 * AdMob interstitial units from them, each bound to the activity and execution context passed in.
 */
package com.zenrolio.foundation.advertising.admob.interstitial

import android.app.Activity
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import qa.CurrencySettings

public open class AdMobInterstitialAdConfiguration @JvmOverloads public constructor(
    adUnitId: String,
    isPoststitial: Boolean,
    frequencyCapSeconds: Int = 60,
    expireSeconds: Int = 3000,
) : CurrencySettings(adUnitId, isPoststitial, frequencyCapSeconds, expireSeconds) {
    public open fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
    ): InterstitialAdUnit = object : AdMobInterstitialAdUnit(activity, adExecutionContext, isPoststitial) {
        // The id getter reads this configuration's adUnitId on every call instead of copying it.
        override fun getAdUnitId(): String = this@AdMobInterstitialAdConfiguration.adUnitId
    }
}
