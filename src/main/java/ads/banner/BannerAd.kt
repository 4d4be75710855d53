/*
 * A BannerConfiguration names the banner, its refresh interval and its height for a width, and
 * builds the network banner, which may be null. That banner is then driven through start, pause,
 * resume and destroy, and reports to a BannerListener.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.view.View
import kotlin.time.Duration

/**
 * A network banner shown inside a BannerAdView.
 */
interface BannerAd {
    val view: View

    fun setListener(listener: BannerListener?)

    fun start()

    fun pause()

    fun resume()

    fun destroy()
}

/**
 * Which banner a BannerAdView loads and how high it is for a width in pixels.
 */
interface BannerConfiguration {
    val id: String

    val adRefreshInterval: Duration

    fun createBannerAdView(activity: Activity, context: Context, width: Int): BannerAd?

    fun getAdHeight(context: Context, width: Int): Int
}

/**
 * Receives a banner's load callbacks for the BannerAdView [a] that holds it.
 */
class BannerListener(@JvmField val a: BannerAdView)
