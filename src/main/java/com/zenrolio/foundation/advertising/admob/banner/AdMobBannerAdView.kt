/*
 * Wraps one SDK AdView and drives its load cycle. It logs analytics events and updates the banner
 * status view through the listener. start() triggers the first load, and each load result
 * schedules the next one on a main-looper Handler while autoRefresh is on and the banner is not
 * paused. pause() records how long the current ad has been shown, and resume() uses that to wait
 * only for the rest of the refresh interval. A connectivity callback forces a reload when the
 * network returns and the shown ad is stale. Request timing and the collapsible flag are shared
 * across all instances.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.core.App
import app.debug.menu.DebugMenu
import app.analytics4.createEvent
import app.analytics4.logEvent
import events.AdEvent
import events.EventParameter
import com.zenrolio.foundation.advertising.admob.AdMobAdProvider
import services.ServiceLocator
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import ads.banner.AdsEventTimeRange
import ads.banner.BannerAd
import ads.banner.BannerAdView
import ads.banner.BannerListener
import ads.banner.BannerStatus
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.TimeSource

public class AdMobBannerAdView internal constructor(
    private val context: Context,
    adUnitId: String,
    private val autoRefresh: Boolean,
    width: Int,
    private val collapsiblePlacement: AdMobBannerAdConfiguration.CollapsiblePlacement,
    private val adRefreshInterval: Duration,
) : BannerAd {
    private val adView = AdView(context)
    /**
     * cancelScheduledAdRefresh clears every message on this handler, so it should carry only
     * refresh posts.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    /**
     * isStarted is set once by start() and never cleared. Until then, network changes are ignored.
     */
    private var isStarted = false
    private var isPaused = false
    /**
     * loadRequestStarted is true from loadAd until onAdLoaded or onAdFailedToLoad. While it is
     * set, internalStart will not issue another request.
     */
    private var loadRequestStarted = false
    /**
     * This stays null until the first successful load. Both pause and the network callback treat
     * null as "no ad shown yet".
     */
    private var lastLoadedAdTimeMark: TimeSource.Monotonic.ValueTimeMark? = null

    /**
     * This is captured at each pause and is still zero if no ad has ever loaded. Nothing resets it
     * on resume.
     */
    private var adDisplayDuration = Duration.ZERO
    private var listener: BannerListener? = null

    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // onAvailable runs on a ConnectivityManager thread, so the work is moved to the
                // main thread before any field is touched.
                Handler(Looper.getMainLooper()).post(::onConnectionBecomeAvailable)
            }
        }

    init {
        // This uses the same px-to-dp conversion as AdMobBannerAdConfiguration.getAdHeight, so
        // both sides agree on the height.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            (width / Resources.getSystem().displayMetrics.density).roundToInt(),
        )
        // DEFECT(paid events): needs RevenueAdsObserver, the app's revenue sink (not in the tree)
        // adView.setOnPaidEventListener(
        //     OnPaidEventListener { adValue ->
        //         val adsRevenueData = AdsRevenueData(
        //             valueMicros = adValue.valueMicros,
        //             currencyCode = adValue.currencyCode,
        //             networkName = "admob_sdk",
        //             adNetworkName = adView.responseInfo?.loadedAdapterResponseInfo?.adSourceName,
        //         )
        //         // Every paid impression is forwarded with its value in micros of the given
        //         // currency.
        //         RevenueAdsObserver.onRevenueEvent(adsRevenueData)
        //     },
        // )

        // The debug menu can switch banners to the SDK's test ad unit
        val bannerAdId = if (!DebugMenu.isEnabled() || !DebugMenu.testBannerAdsPref) {
            adUnitId
        } else {
            "ca-app-pub-3940256099942544/9214589741"
        }
        adView.adUnitId = bannerAdId
        adView.setAdSize(adSize)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()

                // The click event carries the provider that served the current response and the
                // configuration id as its type.
                listener?.apply {
                    val loadedAdProviderName = getLoadedAdProviderName()
                    val bannerAdView = a
                    val bannerId = bannerAdView.bannerConfiguration.id

                    val eventParams = arrayOf(
                        EventParameter("provider", loadedAdProviderName),
                        EventParameter("type", bannerId),
                    )

                    val eventName = "BannerAdsClick"
                    val redistEvent = AdEvent(eventName, *eventParams)
                    logEvent(redistEvent)
                }
            }

            // A failure logs the error message, marks the status view FAILED, and then retries
            // after a full refresh interval.
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                listener?.let {
                    val bannerAdView = it.a
                    logEvent(
                        event = createEvent("BannerAdsFail") {
                            putParam("type", bannerAdView.bannerConfiguration.id)
                            putParam("error", error.message)
                        },
                    )

                    val bannerStatusView = bannerAdView.statusView
                    bannerStatusView?.updateStatus(
                        state = BannerStatus.FAILED,
                        source = null,
                    )
                }

                // The flag must be cleared before scheduling, or the next internalStart would
                // return early.
                loadRequestStarted = false
                if (autoRefresh && !isPaused) {
                    scheduleAdRefresh(adRefreshInterval)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                listener?.apply {
                    val loadedAdProviderName = getLoadedAdProviderName()
                    BannerAdView.showAd(a, loadedAdProviderName)
                }

                // This time mark feeds pause() and onConnectionBecomeAvailable.
                lastLoadedAdTimeMark = TimeSource.Monotonic.markNow()
                loadRequestStarted = false
                if (autoRefresh && !isPaused) {
                    scheduleAdRefresh(adRefreshInterval)
                }
            }
        }

        registerNetworkCallback()
    }

    override val view: View
        get() = adView

    override fun setListener(listener: BannerListener?) {
        this.listener = listener
    }

    /**
     * Repeated calls do nothing. Later loads are driven only by the refresh scheduling.
     */
    override fun start() {
        if (isStarted) {
            return
        }

        isStarted = true
        internalStart()
    }

    override fun pause() {
        isPaused = true
        adView.pause()

        cancelScheduledAdRefresh()
        // For example, if an ad loaded 12 s before the pause, 12 s is stored here.
        adDisplayDuration = lastLoadedAdTimeMark?.elapsedNow() ?: Duration.ZERO
    }

    override fun resume() {
        isPaused = false
        adView.resume()

        // If a request is still in flight, its completion callback schedules the next load. With a
        // 30 s interval: a stored 12 s gives an 18 s delay, 40 s loads at once, and zero (no ad
        // loaded yet) also loads at once.
        if (autoRefresh && !loadRequestStarted) {
            when {
                adDisplayDuration == Duration.ZERO -> {
                    scheduleAdRefresh(Duration.ZERO)
                }

                adDisplayDuration < adRefreshInterval -> {
                    val delay = adRefreshInterval - adDisplayDuration
                    scheduleAdRefresh(delay)
                }

                else -> {
                    scheduleAdRefresh(Duration.ZERO)
                }
            }
        }
    }

    /**
     * Pending refreshes are removed after the view is destroyed, so no queued internalStart runs
     * on a destroyed view.
     */
    override fun destroy() {
        unregisterNetworkCallback()
        adView.destroy()
        cancelScheduledAdRefresh()
    }

    @SuppressLint("MissingPermission")
    private fun internalStart() {
        // A paused banner or an in-flight request suppresses the load. The load-result callbacks
        // or resume() start it again.
        if (isPaused || loadRequestStarted) {
            return
        }

        loadRequestStarted = true
        adView.loadAd(createAdRequest())

        listener?.apply {
            val bannerAdView = a
            val bannerConfiguration = bannerAdView.bannerConfiguration
            // The gap is measured from the last request of any banner, because lastRequestMillis
            // lives on BannerAdView. For example, a previous request at 1000 ms and now 4000 ms
            // gives 3000. The first request logs 0.
            val requestInterval =
                if (BannerAdView.lastRequestMillis != 0L) {
                    System.currentTimeMillis() - BannerAdView.lastRequestMillis
                } else {
                    0L
                }
            BannerAdView.lastRequestMillis = System.currentTimeMillis()

            val event = createEvent(
                "BannerAdsRequest",
                AdsEventTimeRange(
                    type = bannerConfiguration.id,
                    currentMillis = System.currentTimeMillis(),
                    durationMillis = requestInterval,
                ),
            )
            logEvent(event)

            // This only runs while BannerAdView.startupLogged is false, and nothing here sets that
            // flag.
            if (!BannerAdView.startupLogged) {
                BannerAdView.loadStartMillis = System.currentTimeMillis()

                // This uses the application instance, not the constructor context.
                val context = App.getInstance()
                val connectivityManager = context.getSystemService("connectivity")
                    as ConnectivityManager?

                val isConnected = connectivityManager?.let { manager ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q and later, the device counts as connected only if the active
                        // network has a cellular, Wi-Fi or Ethernet transport. Lookups that throw
                        // count as not connected.
                        val capabilities = runCatching { manager.getNetworkCapabilities(manager.activeNetwork) }.getOrNull()
                        if (capabilities != null &&
                            (
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                )
                        ) true else false
                    } else {
                        val netInfo = runCatching { manager.activeNetworkInfo }.getOrNull()
                        netInfo?.isConnected == true
                    }
                } ?: false

                // coldStart records whether the device was online when the first logged request
                // went out.
                BannerAdView.coldStart = isConnected
            }

            bannerAdView.statusView?.updateStatus(BannerStatus.REQUESTING, null)
        }
    }

    private fun createAdRequest() = AdRequest.Builder()
        .apply {
            // The collapsible extras go only on the first collapsible request in the process. The
            // flag lives in the companion object and is cleared here, so every later request from
            // any instance is a normal banner.
            if (isCollapsible && shouldRequestCollapsibleBanner) {
                val extras = Bundle().apply {
                    putString("collapsible", collapsiblePlacement.value)
                }
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                shouldRequestCollapsibleBanner = false
            }
        }
        .build()

    private fun onConnectionBecomeAvailable() {
        if (!isStarted) {
            return
        }

        // A reload happens when no ad has loaded yet or the last one is older than the interval.
        // For example, with a 30 s interval, an ad 45 s old is reloaded, but one 10 s old is left
        // alone.
        val shouldRefresh = lastLoadedAdTimeMark
            ?.elapsedNow()
            ?.let { it > adRefreshInterval }
            ?: true

        if (shouldRefresh) {
            scheduleAdRefresh(Duration.ZERO)
        }
    }

    private fun scheduleAdRefresh(delay: Duration) {
        // Cancelling first keeps at most one pending refresh. A zero delay calls internalStart
        // synchronously instead of posting.
        cancelScheduledAdRefresh()
        if (delay == Duration.ZERO) {
            internalStart()
        } else {
            refreshHandler.postDelayed(::internalStart, delay.inWholeMilliseconds)
        }
    }

    private fun cancelScheduledAdRefresh() {
        // A null token removes every callback and message queued on this handler.
        refreshHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("MissingPermission")
    private fun registerNetworkCallback() {
        // A missing service throws IllegalStateException. This happens from init here, or from
        // destroy in the unregister path.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: error("The service ConnectivityManager could not be retrieved.")

        // A SecurityException is logged and swallowed. The banner still refreshes on its timer,
        // just not when connectivity returns.
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback,
            )
        } catch (e: SecurityException) {
            ServiceLocator.get().logger!!.logError("RD-1423", e)
        }
    }

    @SuppressLint("MissingPermission")
    private fun unregisterNetworkCallback() {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: error("The service ConnectivityManager could not be retrieved.")

        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: SecurityException) {
            ServiceLocator.get().logger!!.logError("RD-1423", e)
        }
    }

    private val isCollapsible: Boolean
        get() = collapsiblePlacement != AdMobBannerAdConfiguration.CollapsiblePlacement.NONE

    /**
     * Falls back to "AdMobAdapter" when there is no response info. Otherwise it uses
     * AdMobAdProvider.getAdapterName, with the "all_ads" result mapped to a fixed label.
     */
    private fun getLoadedAdProviderName() = adView.responseInfo?.let {
        val adapterName = AdMobAdProvider.getAdapterName(it)
        if (adapterName == "all_ads") "HuaweiAdapter" else adapterName
    } ?: "AdMobAdapter"

    public companion object {
        /**
         * This is shared by every AdMobBannerAdView in the process and is never set back to true.
         */
        private var shouldRequestCollapsibleBanner = true
    }
}
