/*
 * Contract for turning a loaded native ad and its view config into a NativeAdView;
 * TemplateNativeAdViewBinder implements it with template layouts.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

internal interface NativeAdViewBinder {
    fun bind(
        context: Context,
        nativeAd: NativeAd,
        adViewConfig: NativeAdViewConfig,
    ): NativeAdView
}
