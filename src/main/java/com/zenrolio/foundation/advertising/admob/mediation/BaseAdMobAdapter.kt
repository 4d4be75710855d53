/*
 * Implements the AdMob mediation adapter for banners and interstitials, leaving the actual loading
 * to subclasses. Each request reads a "parameter" and a "label" string from the bundle and looks
 * up a mediated helper through AdMobAdMediator using the request keywords, mediatedAdType and the
 * label. It rejects the request if the helper is missing or paused, then parses the parameter as
 * JSON. Only then does it call requestBanner or requestInterstitial. Every failure goes to the
 * listener's onAdFailedToLoad with code 100 and the subclass's errorDomain.
 */
package com.zenrolio.foundation.advertising.admob.mediation

import ads.BannerAdHelperType
import ads.InterstitialAdHelperType
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.VersionInfo
import org.json.JSONException
import org.json.JSONObject

abstract class BaseAdMobAdapter : Adapter(), MediationBannerAdapter,
    MediationInterstitialAdapter {

    /**
     * Used as the domain of every AdError that notifyError reports, so failures can be told apart
     * per subclass.
     */
    abstract val errorDomain: String

    /**
     * Passed with the label to the helper lookup, so each subclass only gets helpers registered
     * for its own configuration type.
     */
    abstract val mediatedAdType: Class<out AdUnitConfiguration>

    // Picks the largest standard banner size that fits into the given size
    fun selectBannerSize(adSize: AdSize): AdSize = when {
        // With standard sizes of 728x90 and 320x50, an offered 800x100 gives LEADERBOARD, 400x60
        // gives BANNER and 300x50 is returned unchanged.
        adSize.width >= AdSize.LEADERBOARD.width && adSize.height >= AdSize.LEADERBOARD.height -> AdSize.LEADERBOARD
        adSize.width >= AdSize.BANNER.width && adSize.height >= AdSize.BANNER.height -> AdSize.BANNER
        else -> adSize
    }

    /**
     * Both the SDK and adapter versions are reported as a fixed 1.0.0.
     */
    override fun getSDKVersionInfo() = VersionInfo(1, 0, 0)

    override fun getBannerView(): View {
        TODO("Not yet implemented")
    }

    override fun getVersionInfo() = VersionInfo(1, 0, 0)

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration>
    ) {
        // Reports success at once without reading the context or the configurations, so AdMob
        // treats the adapter as ready with no setup step.
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun onDestroy() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    @Suppress("UNCHECKED_CAST")
    override fun requestBannerAd(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        bundle: Bundle,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        mediationExtras: Bundle?
    ) {
        // Both keys must be present. If either is missing, the request fails before any helper
        // lookup.
        val parameterString = bundle.getString(PARAMETER)
        val labelString = bundle.getString(LABEL)
        if (parameterString == null || labelString == null) {
            mediationBannerListener.notifyError(this, "Invalid configuration")
            return
        }

        val mediatedAdHelper = createMediatedAdHelper(mediationAdRequest, labelString)
        if (mediatedAdHelper == null) {
            mediationBannerListener.notifyError(this, "No mediation helper found")
            return
        }

        // A paused helper ends the request before the JSON is parsed or the subclass is called.
        if (mediatedAdHelper.isPaused) {
            mediationBannerListener.notifyError(this, "Skip ad request due to ad stack is paused")
            return
        }

        // The cast is unchecked. It relies on the helper looked up for this request being a banner
        // helper. If the parameter string is not valid JSON, the request fails through the
        // listener.
        val parameters = try {
            JSONObject(parameterString)
        } catch (e: JSONException) {
            mediationBannerListener.notifyError(this, "Invalid configuration")
            return
        }
        // adSize is passed through as received. Any narrowing, for example with selectBannerSize,
        // is left to the subclass.
        requestBanner(
            context,
            mediationBannerListener,
            parameters,
            adSize,
            mediationAdRequest,
            mediatedAdHelper as IMediatedAdHelper<BannerAdHelperType>
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun requestInterstitialAd(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        bundle: Bundle,
        mediationAdRequest: MediationAdRequest,
        mediationExtras: Bundle?
    ) {
        // Follows the same checks in the same order as requestBannerAd: keys, helper lookup, pause
        // state, then JSON.
        val parameterString = bundle.getString(PARAMETER)
        val labelString = bundle.getString(LABEL)
        if (parameterString == null || labelString == null) {
            mediationInterstitialListener.notifyError(this, "Invalid configuration")
            return
        }

        val mediatedAdHelper = createMediatedAdHelper(mediationAdRequest, labelString)
        if (mediatedAdHelper == null) {
            mediationInterstitialListener.notifyError(this, "No mediation helper found")
            return
        }

        if (mediatedAdHelper.isPaused) {
            mediationInterstitialListener.notifyError(this, "Skip ad request due to ad stack is paused")
            return
        }

        // The cast is unchecked. It relies on the helper looked up for this request being an
        // interstitial helper. If the parameter string is not valid JSON, the request fails
        // through the listener.
        val parameters = try {
            JSONObject(parameterString)
        } catch (e: JSONException) {
            mediationInterstitialListener.notifyError(this, "Invalid configuration")
            return
        }
        // Reached only with a non-null, unpaused helper and parsed parameters.
        requestInterstitial(
            context,
            mediationInterstitialListener,
            parameters,
            mediationAdRequest,
            mediatedAdHelper as IMediatedAdHelper<InterstitialAdHelperType>
        )
    }

    /**
     * Does nothing in this class.
     */
    override fun showInterstitial() = Unit

    private fun createMediatedAdHelper(
        adRequest: MediationAdRequest,
        label: String
    ): IMediatedAdHelper<*>? {
        // A null result means no helper matched the keywords, type and label, which the callers
        // report as "No mediation helper found".
        return AdMobAdMediator.getMediatedAdHelper(adRequest.keywords, mediatedAdType, label)
    }

    /**
     * Every failure uses code 100, so only the message shows which check failed. As a member
     * extension, it is callable only where this adapter is in scope, such as in subclasses.
     */
    fun MediationBannerListener.notifyError(
        adapter: MediationBannerAdapter,
        message: String
    ) {
        onAdFailedToLoad(
            adapter,
            AdError(100, message, errorDomain)
        )
    }

    fun MediationInterstitialListener.notifyError(
        adapter: MediationInterstitialAdapter,
        message: String
    ) {
        onAdFailedToLoad(
            adapter,
            AdError(100, message, errorDomain)
        )
    }

    /**
     * Called only after the bundle keys were found, the helper was found unpaused, and the
     * parameter parsed as JSON. The listener is the channel for results back to AdMob.
     */
    abstract fun requestBanner(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        parameters: JSONObject,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        mediatedAdHelper: IMediatedAdHelper<BannerAdHelperType>
    )

    abstract fun requestInterstitial(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        parameters: JSONObject,
        mediationAdRequest: MediationAdRequest,
        mediatedAdHelper: IMediatedAdHelper<InterstitialAdHelperType>
    )

    companion object {
        // Bundle keys read by both request methods. The label also selects the helper.
        const val PARAMETER = "parameter"
        const val LABEL = "label"
    }
}
