/*
 * Builders of the banner analytics events; each returns what createEvent builds. The shown and
 * startup events also apply AdsEventTimeRange parameters, stamped with the current wall-clock
 * time.
 */
package ads.banner

import app.analytics4.createEvent

/** A banner shown: its provider and the time since the previous one was shown. */
fun bannerShownEvent(id: String, provider: String, sinceLastShown: Long) = createEvent("BannerAdsDisplay") {
    putParam("provider", provider)
    AdsEventTimeRange(id, System.currentTimeMillis(), sinceLastShown)(this)
}

/** A banner loaded, with the refresh interval in seconds. */
fun bannerRefreshEvent(id: String, provider: String, refreshSeconds: Long) = createEvent("BannerAdsLoad") {
    putParam("provider", provider)
    putParam("type", id)
    // Sent as text; for example, 30 seconds becomes "30".
    putParam("refresh", refreshSeconds.toString())
}

/** The first banner shown after the start: how long it took and whether a network was up. */
fun bannerStartupEvent(elapsed: Long, online: Boolean) = createEvent("FirstBannerAdsLoadTime") {
    AdsEventTimeRange("startup", System.currentTimeMillis(), elapsed)(this)
    // Sent as the text "true" or "false".
    putParam("enabled", online.toString())
}
