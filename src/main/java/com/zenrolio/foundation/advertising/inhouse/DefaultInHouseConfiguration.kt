/*
 * Default in-house ad configuration: it asks LanviTecBannerShowLogic which banner to show, turns
 * that choice into an ad variant, and builds the variant's view. Both banner configurations return
 * null here, so the selection logic skips the subscribe and purchase banners unless a subclass
 * overrides them.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ixvonia.ui.AttributionClickListener
import banner.SubscriptionBannerConfig
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant
import com.zenrolio.foundation.advertising.inhouse.variant.SubscriptionBanner
import ua.InHouseAdView
import ua.InHouseConfiguration

internal open class DefaultInHouseConfiguration : InHouseConfiguration {

    override val subscriptionBannerConfiguration: SubscriptionBannerConfig?
        get() = null

    override val upgradeBannerConfiguration: Any?
        get() = null

    open fun shouldDelayBeforeLoading(): Boolean {
        return false
    }

    /**
     * Returns null when no variant is chosen; otherwise the view is built first and onShow is
     * reported afterwards.
     */
    override fun createView(activity: Activity, context: Context, parent: ViewGroup, isDarkTheme: Boolean): InHouseAdView? {
        createInHouseAdVariant(activity, context, isDarkTheme)?.let { variant ->
            val view = variant.createInHouseView(parent, AttributionClickListener(variant, 7))
            variant.onShow()
            return view
        }
        return null
    }

    private fun createInHouseAdVariant(activity: Activity, context: Context, isDarkTheme: Boolean): InHouseAdVariant? {
        // A new selection object is created on every call and reads this configuration's banner
        // settings.
        val bannerToShow = LanviTecBannerShowLogic(context, this).selectBannerToShow()
        return when (bannerToShow) {
            // DEFECT(promote, purchase): needs LanviTecBanner and RemoveAdsBanner with their views (not in the build yet)
            is BannerToShow.Promote -> null // LanviTecBanner(activity, context, bannerToShow.app, isDarkTheme)
            BannerToShow.Purchase -> null // RemoveAdsBanner(activity, context, this, isDarkTheme)
            BannerToShow.Subscribe -> SubscriptionBanner(activity, context, this, isDarkTheme)
            BannerToShow.Nothing -> null
        }
    }

    companion object {
        /**
         * Forwards a click to the variant's own onClick.
         */
        internal fun onVariantClick(it: InHouseAdVariant, view: View) {
            it.onClick()
        }
    }
}
