/*
 * The base of ad-hosting screens. onCreate adds a banner unless the user is ad-free or the screen
 * names no banner, then asks for consent and watches the process lifecycle; startAds binds that
 * banner once consent allows. Consent results reach onConsentChanged only by a name match with
 * ConsentUpdateReason, and each return of the app to the foreground reports SessionStarted to
 * onReasonChanged.
 */
package app.ads

import android.os.Bundle
import android.view.ViewGroup
import ads.banner.BannerAdView
import ads.banner.BannerConfiguration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bars.StatusBarStyle
import app.consent.ConsentFlow
import app.consent.ConsentResultListener
import app.core.BaseActivity
import app.gdpr.ConsentUpdateReason
import app.promo.LanviTecProvider
import com.calculator.ai.scientific.photo.maths.solver.free.R
import session.SessionReason
import session.SessionStarted
import ua.InHouseConfiguration

/**
 * Base of the activities that host the ad banner and the consent flow. The content view comes
 * from contentLayoutId (set by the activity base in onCreate); subclasses say which banner, in-house
 * provider and status bar style they use and whether the user is ad-free.
 */
abstract class BaseHostActivity : BaseActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Null by default, which leaves the screen without a banner.
     */
    open val bannerConfiguration: BannerConfiguration? = null

    open val lanviTecProvider: LanviTecProvider? = null

    open val statusBarStyle: StatusBarStyle? = null

    /** Package names the in-house ads must not promote. */
    open val excludedLanviTecApps: List<String> = emptyList()

    /** The banner in the ads container; none for an ad-free user. */
    var bannerAdView: BannerAdView? = null

    open fun isAdFree(): Boolean = false

    /**
     * The banner goes into the ads container (it shows its in-house view until a network banner
     * may load), then the consent step runs: a result that lets ads start reaches onConsentChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = bannerConfiguration
        // An open property can't be smart-cast, so it is copied to a local for the null check.
        if (!isAdFree() && configuration != null) {
            bannerAdView = BannerAdView(
                this,
                bannerConfiguration = configuration,
                inHouseConfiguration = lanviTecProvider?.inHouseConfiguration ?: InHouseConfiguration.create(),
            ).also {
                // The content layout must contain ads_container; otherwise findViewById yields
                // null and this addView call throws.
                findViewById<ViewGroup>(R.id.ads_container).addView(it)
            }
        }
        // Matching is by constant name, so renaming a constant in either enum stops that result
        // from arriving, with no error.
        ConsentFlow(this, lifecycle, ConsentResultListener { result ->
            ConsentUpdateReason.entries.find { it.name == result.name }?.let(::onConsentChanged)
        }).requestConsent(true)
        // sessionObserver is already initialised here, because properties are set during
        // construction; the process lifecycle fires onStart when the app as a whole comes to the
        // foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionObserver)
    }

    /** Loads the network banner once consent lets ads be requested. */
    fun startAds() {
        // Does nothing for ad-free users and for screens without a banner.
        bannerAdView?.bindLifecycle()
    }

    open fun onConsentChanged(reason: ConsentUpdateReason) {
    }

    open fun excludeLanviTecApps() {
    }

    open fun onReasonChanged(reason: SessionReason) {
    }

    /** Each start of the app (after the launch counter counted it) is a new session. */
    private val sessionObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = onReasonChanged(SessionStarted)
    }

    override fun onDestroy() {
        // Removed first, or the process lifecycle would keep calling into this destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(sessionObserver)
        super.onDestroy()
    }
}
