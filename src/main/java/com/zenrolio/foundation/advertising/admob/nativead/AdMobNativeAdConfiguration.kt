/*
 * Pairs a native ad unit id and expiry with remove-ads options, and creates AdMob native units
 * carrying those options. Each unit's id getter reads this configuration's adUnitId whenever it is
 * asked.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import ads.ExpiringAd

public open class AdMobNativeAdConfiguration public constructor(
    adUnitId: String,
    expireSeconds: Int = 3000,
    private val showRemoveAds: Boolean = false,
    private val removeAdsText: Int = R.string.localization_upgrade,
) : ExpiringAd(adUnitId, expireSeconds) {
    public open fun createAdUnit(context: Context): NativeAdUnit =
        object : AdMobNativeAdUnit(context, showRemoveAds, removeAdsText) {
            override val adUnitId: String
                get() = this@AdMobNativeAdConfiguration.adUnitId
        }
}
