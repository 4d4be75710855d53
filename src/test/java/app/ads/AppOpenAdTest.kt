/*
 * Unlocks the debug menu and opens it from MainActivity by clicking the navigation icon and then
 * the version number. DebugMenuActivity is built from the intent that click recorded, and the test
 * taps preferences by title. The first Show AppOpen tap must leave no "Ad" text on screen, and the
 * second must show exactly one.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.core.App
import app.debug.menu.DebugMenu
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * The debug menu's "Show AppOpen" (menu unlocked by the test's own call, test AppOpen ads on):
 * the first tap loads the ad, the next shows it full screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    /**
     * Resets the static state the test changed, so later tests see the debug menu locked and no
     * services set.
     */
    @After
    fun lock() {
        ServiceLocator.current = null
        App.services = null
        DebugMenu.isUnlocked = false
    }

    /**
     * Twenty turns of 50 ms of looper time each, 1 s of looper time in all.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    /**
     * Flattens nested preference groups, keeping each group and its children, so a title can be
     * found at any depth.
     */
    private fun PreferenceGroup.all(): List<Preference> =
        (0 until preferenceCount).map { getPreference(it) }.flatMap { if (it is PreferenceGroup) listOf(it) + it.all() else listOf(it) }

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private fun View.texts(): List<String> =
        (if (this is TextView) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty())

    @Test
    fun showAppOpenLoadsThenShowsTheAd() {
        DebugMenu.isUnlocked = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle()
        main.findViewById<View>(R.id.version_number).performClick()
        settle()
        // Robolectric records the started activity instead of launching it, and the recorded
        // intent is used to build the debug activity.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugMenuActivity::class.java, intent).setup().get()
        settle()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        fun click(title: String) {
            // first throws NoSuchElementException if no preference has that title.
            menu.preferenceScreen.all().first { it.title == title }.performClick()
            settle()
        }
        // Turns on test AppOpen ads before the first load.
        click("Show test AppOpen ads")
        click("Show AppOpen")
        assertTrue("Ad" !in activity.window.decorView.texts())
        click("Show AppOpen")
        assertEquals(1, activity.window.decorView.texts().count { it == "Ad" })
    }
}
