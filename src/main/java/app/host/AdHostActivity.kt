/*
 * Fixes the ad settings shared by host activities: a banner configuration, a provider instance, a
 * black one-by-one status bar style at the top, and ad-free status taken from premium ownership.
 * Consent changes reach the consent controller before the base handler sees them. Both lateinit
 * controllers must be assigned before isAdFree or onConsentChanged runs, or access throws.
 */
package app.host

import android.graphics.Color

import app.bars.BarPosition
import app.bars.StatusBarStyle
import app.billing.hasPremium
import app.consent.ConsentController
import app.gdpr.ConsentUpdateReason
import app.inapp.InAppController
import app.privacy.PrivacySettings
import app.promo.LanviTecProvider
import app.units.SizeSpec

import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.InHouseAdProvider

abstract class AdHostActivity(contentLayoutId: Int) : CommandHostActivity(contentLayoutId) {

    lateinit var inAppController: InAppController
    lateinit var consentController: ConsentController

    final override val bannerConfiguration: AdMobBannerAdConfiguration =
        AdMobBannerAdConfiguration("ca-app-pub-0000000000000000/0000000000", true)

    final override val lanviTecProvider: LanviTecProvider = AppLanviTecProvider()

    /**
     * This is a getter, so each read builds a new style object.
     */
    final override val statusBarStyle: StatusBarStyle
        get() = StatusBarStyle(
            Color.BLACK,
            Color.BLACK,
            SizeSpec.of(1, 1),
            BarPosition.TOP
        )

    final override fun isAdFree(): Boolean = inAppController.hasPremium()

    override fun onConsentChanged(reason: ConsentUpdateReason) {
        // Ads are allowed when consent is granted or not required, and when consent was already
        // obtained only if privacy settings still permit ad requests.
        if (reason == ConsentUpdateReason.CONSENT_GRANTED
            || reason == ConsentUpdateReason.NOT_REQUIRED
            || (reason == ConsentUpdateReason.ALREADY_OBTAINED && PrivacySettings.canRequestAds())
        ) {
            consentController.onConsentGranted(this)
        }
        super.onConsentChanged(reason)
    }

    final override fun excludeLanviTecApps() {
        InHouseAdProvider.excludeApp(*excludedLanviTecApps.toTypedArray())
        super.excludeLanviTecApps()
    }
}
