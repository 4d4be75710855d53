package ua

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * An in-house banner's view inside a BannerAdView.
 */
interface InHouseAdView {
    fun getView(): View

    fun setDarkTheme(darkTheme: Boolean)
}

/**
 * Which in-house banner a BannerAdView shows before (or instead of) the network banner.
 */
interface InHouseConfiguration {
    fun createView(activity: Activity, context: Context, parent: ViewGroup, isDarkTheme: Boolean): InHouseAdView?

    companion object {
        // The in-house banners (DefaultInHouseConfiguration and its variants) are not in the build
        // yet: no in-house view is shown.
        fun create(): InHouseConfiguration = object : InHouseConfiguration {
            override fun createView(activity: Activity, context: Context, parent: ViewGroup, isDarkTheme: Boolean): InHouseAdView? = null
        }
    }
}
