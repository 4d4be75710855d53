/*
 * Holds the settings for one banner placement and builds an AdMobBannerAdView from them, passing
 * every setting through unchanged. getAdHeight asks the SDK for the same anchored adaptive size
 * that the view requests, so the reported height matches the banner that will be loaded.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import app.util2.ConfigFormatter
import com.google.android.gms.ads.AdSize
import ads.banner.BannerAd
import ads.banner.BannerConfiguration
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public open class AdMobBannerAdConfiguration(
    private val adUnitId: String,
    private val autoRefresh: Boolean = true,
    private val collapsiblePlacement: CollapsiblePlacement = CollapsiblePlacement.NONE,
    override val adRefreshInterval: Duration = 30.seconds,
) : BannerConfiguration {

    /**
     * The placement id reported to callers is the ad unit id passed in here.
     */
    override val id: String
        get() = adUnitId

    override fun createBannerAdView(activity: Activity, context: Context, width: Int): BannerAd {
        return AdMobBannerAdView(
            context = context,
            adUnitId = adUnitId,
            autoRefresh = autoRefresh,
            width = width,
            collapsiblePlacement = collapsiblePlacement,
            adRefreshInterval = adRefreshInterval,
        )
    }

    /**
     * Converts the pixel width to dp using the system display density, not the given context's
     * density. For example, 1080 px at density 2.75 gives 392.7, which rounds to 393 dp. The
     * adaptive height in dp is then passed to ConfigFormatter.dpToPx.
     */
    override fun getAdHeight(context: Context, width: Int): Int {
        return ConfigFormatter.dpToPx(
            1,
            AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    (width / Resources.getSystem().displayMetrics.density).roundToInt(),
                )
                .height.toFloat(),
        )
    }

    /**
     * The value string is sent in the request extras when the placement is not NONE.
     */
    public enum class CollapsiblePlacement(public val value: String) {
        NONE("none"),
        TOP("top"),
        BOTTOM("bottom"),
    }
}
