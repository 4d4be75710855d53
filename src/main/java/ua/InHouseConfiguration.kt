/*
 * Describes how a banner host gets an in-house banner. An InHouseConfiguration reports which
 * banners it has and builds the view, which comes wrapped as an InHouseAdView so the host can add
 * it and switch its theme. create() always returns a DefaultInHouseConfiguration.
 */
package ua

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import banner.SubscriptionBannerConfig
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration

/**
 * An in-house banner's view inside a BannerAdView.
 */
interface InHouseAdView {
    /**
     * The view the host adds to its layout.
     */
    fun getView(): View

    fun setDarkTheme(darkTheme: Boolean)
}

/**
 * Which in-house banner a BannerAdView shows before (or instead of) the network banner.
 */
interface InHouseConfiguration {
    /** The subscription banner, or null for none. */
    val subscriptionBannerConfiguration: SubscriptionBannerConfig?

    /** The remove-ads banner, or null for none. */
    val upgradeBannerConfiguration: Any?

    fun createView(activity: Activity, context: Context, parent: ViewGroup, isDarkTheme: Boolean): InHouseAdView?

    companion object {
        fun create(): InHouseConfiguration = DefaultInHouseConfiguration()
    }
}
