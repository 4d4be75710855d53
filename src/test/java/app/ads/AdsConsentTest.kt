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
class AdsConsentTest {

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 3000
        do { ShadowLooper.idleMainLooper(); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun form() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun answer(button: Int) {
        form()!!.getButton(button).performClick()
        settle { false }
    }

    private fun shownAd(activity: MainActivity): AdView? {
        fun find(view: View): AdView? = view as? AdView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.findViewById(R.id.ads_container))?.takeIf { it.isShown && it.text == "Ad" }
    }

    private fun purposeConsents() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getString("IABTCF_PurposeConsents", null)

    @Test
    fun firstStartAsksConsentAgreeShowsTheBannerAndTheNextStartSkipsTheForm() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("11111111111", purposeConsents())
        assertTrue(shownAd(activity) != null)

        val form = form()
        val next = start()
        settle { shownAd(next) != null }
        assertSame(form, form())
        assertTrue(shownAd(next) != null)
    }

    @Test
    fun disagreeLeavesTheNetworkBannerUnloaded() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("00000000000", purposeConsents())
        assertNull(activity.bannerAdView!!.bannerAdView)
    }

    @Test
    fun privacyOptionsRowOpensTheConsentForm() {
        val activity = start()
        settle { form() != null }
        answer(DialogInterface.BUTTON_POSITIVE)
        val consentForm = form()
        activity.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle { activity.findViewById<View>(R.id.privacy_button)?.isShown == true }
        activity.findViewById<View>(R.id.privacy_button).performClick()
        settle { form() !== consentForm }
        assertNotSame(consentForm, form())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("00000000000", purposeConsents())
    }
}
