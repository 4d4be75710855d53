/*
 * Robolectric tests that start MainActivity, answer the consent dialog through the shared
 * AdsStartSteps helpers, and then check the stored IAB TCF purpose string, the banner and the
 * logged events. The base class clears ServiceLocator around each test. settle runs the main
 * looper in small steps until a condition holds or a deadline passes.
 */
package app.ads

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.gms.ads.AdView
import com.zenrolio.aicalc.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.analytics4.EventLog
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/**
 * Ads and consent from the app's start: the consent form on a first start, the banner it lets
 * load, the denied path and the settings' privacy options.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdsConsentTest : AdsStartSteps() {

    /**
     * Reads the purpose-consent string from default shared preferences; null means nothing has
     * been stored yet.
     */
    private fun purposeConsents() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getString("IABTCF_PurposeConsents", null)

    @Test
    fun firstStartAsksConsentAgreeShowsTheBannerAndTheNextStartSkipsTheForm() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_POSITIVE)
        // Agreeing stores a '1' for every purpose.
        assertEquals("11111111111", purposeConsents())
        // The longer 6 s wait covers the 4 s the in-house banner stays up before the network
        // banner replaces it.
        settle(6000) { shownAd(activity) != null }
        assertTrue(shownAd(activity) != null)

        // The dialog is remembered before the second start. If it is still the latest dialog
        // afterwards, the second start showed no new consent form.
        val form = form()
        val next = start()
        settle(6000) { shownAd(next) != null }
        assertSame(form, form())
        assertTrue(shownAd(next) != null)
    }

    @Test
    fun inHouseSubscriptionBannerShowsFirstAndTakesClicks() {
        val activity = start()
        val banner = activity.bannerAdView!!
        val text = banner.findViewById<TextView>(R.id.text)
        assertEquals("Go premium: no ads", text.text.toString())
        assertTrue(text.isShown)
        (text.parent.parent as View).performClick()
        val logged = EventLog.recentEvents.map { it.first.name }
        assertTrue(logged.containsAll(listOf("SubscriptionBannerDisplay", "SubscriptionBannerClick")))

        settle { form() != null }
        answer(DialogInterface.BUTTON_POSITIVE)
        // The network banner replaces the in-house view once it has been up 4 s.
        settle(6000) { shownAd(activity) != null }
        assertTrue(shownAd(activity) != null)
        // After the replacement, the in-house text view is no longer anywhere inside the banner.
        assertNull(banner.findViewById<TextView>(R.id.text))
    }

    @Test
    fun disagreeLeavesTheNetworkBannerUnloaded() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("00000000000", purposeConsents())
        // With consent denied, no network AdView is created inside the banner.
        assertNull(activity.bannerAdView!!.bannerAdView)
    }

    @Test
    fun privacyOptionsRowOpensTheConsentForm() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_POSITIVE)
        val consentForm = form()
        // Clicks the navigation icon, then waits until the privacy button is shown before clicking
        // it.
        activity.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle { activity.findViewById<View>(R.id.privacy_button)?.isShown == true }
        activity.findViewById<View>(R.id.privacy_button).performClick()
        // A new dialog instance means the privacy row opened the form again, and denying it
        // overwrites the earlier all-granted string.
        settle { form() !== consentForm }
        assertNotSame(consentForm, form())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("00000000000", purposeConsents())
    }
}
