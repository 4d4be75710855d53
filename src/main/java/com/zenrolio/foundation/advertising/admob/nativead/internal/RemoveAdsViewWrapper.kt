/*
 * Places a native ad view inside an inflated wrapper layout that adds a remove-ads label. Tapping
 * the label's container logs an analytics event and hands the ad placement to the purchase flow.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import billing.PurchaseStatusManager
import com.zenrolio.foundation.advertising.admob.R
import ha.RedistEvent
import va.AnalyticsTracker

internal object RemoveAdsViewWrapper {

    fun wrap(nativeAdview: View, @StringRes removeAdsText: Int): View {
        val context = nativeAdview.context
        val wrapperView = LayoutInflater.from(context).inflate(R.layout.native_ad_remove_ads_wrapper, null) as ViewGroup
        wrapperView.findViewById<TextView>(R.id.remove_ads).setText(removeAdsText)
        wrapperView.findViewById<View>(R.id.remove_ads_container).setOnClickListener { view -> onRemoveAdsClick(context, view) }
        // The ad view must not already have a parent, or addView throws.
        wrapperView.addView(nativeAdview)
        return wrapperView
    }

    private fun onRemoveAdsClick(context: Context, view: View) {
        AnalyticsTracker.logEvent(RedistEvent("NativeAdsRemoveAdClick"))
        // The cast requires the ad view's context to be an Activity.
        PurchaseStatusManager.getInstance().placementListener.onPlacementShown(context as Activity, "nativeAds")
    }
}
