/*
 * Reaches the debug menu by clicking the settings' version number in a Robolectric-built
 * MainActivity, then exercises the menu's preferences and its session events screen. tapVersion
 * sets DebugMenu.isUnlocked, builds the main activity, opens settings, clicks the version row and
 * returns whatever activity that click started. menu() requires that intent to target
 * DebugMenuActivity and builds that activity from it. Every step is followed by settle(), so
 * posted work and timers run before the next view lookup. clearPlatform runs both before and after
 * each test, so the static locator, App.services and the unlock flag never carry over from one
 * test to the next.
 */
package app.debug

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.logEvent
import app.core.App
import app.debug.menu.DebugMenu
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.debug.DebugEventsActivity
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import events.AdEvent
import locale.LocaleSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import services.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * The debug menu from the settings' version row, unlocked by the test's own call.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugMenuTest {

    @Before
    @After
    fun clearPlatform() {
        // These are statics, so without this reset the services and unlock state that one test
        // leaves behind would be seen by the next.
        ServiceLocator.current = null
        App.services = null
        DebugMenu.isUnlocked = false
    }

    /**
     * Runs the main looper 20 times, each round advancing its clock by 50 ms, which gives about 1
     * s of looper time. A 5 ms real sleep between rounds gives background threads a chance to post
     * their results.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    /** Starts the app, opens settings and taps the version number; the started activity's intent. */
    private fun tapVersion(unlocked: Boolean): Pair<Activity, android.content.Intent?> {
        // Set before the activity exists, so everything the app builds afterwards sees the chosen
        // state.
        DebugMenu.isUnlocked = unlocked
        // With LazyApplication ON, this call forces the application to be created before the
        // activity is built.
        RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The first session's launch promo has opened the subscription screen.
        shadowOf(main).clearNextStartedActivities()
        // Opens settings through the toolbar's navigation icon; the settle lets that transaction
        // commit before the version number is looked up.
        main.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle()
        main.findViewById<View>(R.id.version_number).performClick()
        settle()
        // nextStartedActivity pops the next recorded intent, or null if none was started after the
        // clear above; lockedVersionRowDoesNothing relies on that null.
        return main to shadowOf(main).nextStartedActivity
    }

    private fun menu(): PreferenceFragmentCompat {
        // Only the started intent is used; the main activity itself is dropped.
        val (_, intent) = tapVersion(true)
        assertEquals(DebugMenuActivity::class.java.name, intent?.component?.className)
        // The debug activity is built from the very intent the click produced, so any extras it
        // carries reach it.
        val activity = Robolectric.buildActivity(DebugMenuActivity::class.java, intent).setup().get()
        settle()
        // The cast fails the test if anything other than a PreferenceFragmentCompat sits in
        // fragment_container.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
    }

    /**
     * Flattens the preference tree depth-first, listing each group before its children, so
     * categories and the items inside them can both be matched by title. For example, a category
     * "Ads" holding two items yields [Ads, item1, item2].
     */
    private fun PreferenceGroup.all(): List<Preference> =
        (0 until preferenceCount).map { getPreference(it) }.flatMap { if (it is PreferenceGroup) listOf(it) + it.all() else listOf(it) }

    /**
     * Collects every EditText under a view tree, so the password dialog's field is found without
     * relying on an id.
     */
    private fun View.edits(): List<EditText> =
        if (this is EditText) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).edits() } }.orEmpty()

    private fun PreferenceFragmentCompat.click(title: String) {
        // first() throws if no preference has exactly this title, which fails the test at the
        // missing row.
        preferenceScreen.all().first { it.title == title }.performClick()
        settle()
    }

    @Test
    fun lockedVersionRowDoesNothing() {
        // With the flag off, tapping the version row must start no activity at all.
        assertNull(tapVersion(false).second)
    }

    @Test
    fun versionRowOpensTheRegisteredCategories() {
        // Titles are compared as strings in one flattened list, so both category headers and
        // action rows are checked.
        val titles = menu().preferenceScreen.all().map { it.title.toString() }
        for (category in listOf("Logging", "Performance", "Ads", "Localization", "Ixvonia & Integrity", "Google in-app Purchase")) {
            assertTrue(category, category in titles)
        }
        assertTrue("Consume purchase" in titles)
    }

    @Test
    fun switchesStoreTheirValueForTheirReaders() {
        val menu = menu()
        // The click turns the switch on; after that, each logged event should raise a toast in the
        // form "New event: <name>".
        menu.click("Show events toast")
        // The empty block is the event's parameter builder; the settle lets the toast post.
        logEvent("CalcTap") {}
        settle()
        assertEquals("New event: CalcTap", ShadowToast.getTextOfLatestToast())
        menu.click("Ignore Express token")
        // Reads the switch back under "ignore_express_token" with false as the fallback, so a
        // value that was never stored fails the assertion.
        assertTrue(App.getServices().getBoolean("ignore_express_token", false))
    }

    @Test
    fun actionsShowTheirDialogsToastAndLocale() {
        val menu = menu()
        menu.click("Show widgets promo dialog")
        // The promo action starts an InteractionDialog activity rather than showing a dialog in
        // place.
        assertEquals(InteractionDialog::class.java.name, shadowOf(menu.requireActivity()).nextStartedActivity.component?.className)
        menu.click("Show \"No Internet toast\"")
        assertEquals(menu.getString(R.string.localization_no_internet_title), ShadowToast.getTextOfLatestToast())
        menu.click("Integrity Verdict circumvention password")
        // The password action shows an AlertDialog; its only text field is filled and the positive
        // button stores the value.
        val password = ShadowDialog.getLatestDialog() as AlertDialog
        password.window!!.decorView.edits().first().setText("pw")
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // The empty fallback makes the check fail if nothing was stored under
        // "integrity_circumvention_password".
        assertEquals("pw", App.getServices().getString("integrity_circumvention_password", ""))
        menu.click("Override locale")
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list_view)
        // Position 8 of the locale list is expected to select "de"; the index depends on the
        // list's entry order.
        shadowOf(list).performItemClick(8)
        settle()
        assertEquals("de", LocaleSettings.language)
        // LocaleSettings is static, so the override is cleared here to keep it from reaching other
        // tests.
        LocaleSettings.language = null
    }

    @Test
    fun sessionEventsFilterByKindAndText() {
        val menu = menu()
        // Both ad events are logged before the events screen opens, so they are already in the
        // session history it reads.
        logEvent(AdEvent("BannerAdsLoad"))
        logEvent(AdEvent("InterstitialAdsLoad"))
        menu.click("Show session events")
        val intent = shadowOf(menu.requireActivity()).nextStartedActivity
        val events = Robolectric.buildActivity(DebugEventsActivity::class.java, intent).setup().get()
        settle()
        // Looks the adapter up again on each call, so the result reflects the checkboxes and
        // filter as they stand; names come back in display order.
        fun shown() = (0 until events.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
            .map { (events.findViewById<RecyclerView>(R.id.recycler_view).adapter as app.debug.menu.EventsHistoryFragment.EventAdapter).events[it].name }
        // Banner events are hidden by default.
        assertTrue("BannerAdsLoad" !in shown())
        // Checking show_banner_events brings in banner events only; the interstitial event stays
        // hidden.
        events.findViewById<CheckBox>(R.id.show_banner_events).performClick()
        assertTrue("BannerAdsLoad" in shown() && "InterstitialAdsLoad" !in shown())
        // show_all_ads_events brings in every ad event, and the text filter then narrows them.
        // "interstitial" matches "InterstitialAdsLoad", which shows the match ignores case.
        events.findViewById<CheckBox>(R.id.show_all_ads_events).performClick()
        events.findViewById<EditText>(R.id.event_filter).setText("interstitial")
        assertEquals(listOf("InterstitialAdsLoad"), shown())
        // A filter that matches nothing leaves an empty list.
        events.findViewById<EditText>(R.id.event_filter).setText("zzz")
        assertEquals(emptyList<String>(), shown())
    }
}
