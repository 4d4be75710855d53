/*
 * Drives MainActivity under Robolectric to reach the widgets screen and its tutorial, to check the
 * promo shown at start, and to check that deeplinks select bottom tabs. Each test calls start,
 * which builds the activity and then waits until the bottom tabs exist. settle advances the main
 * looper in 50 ms steps until a condition holds or ten seconds pass. Views are found by walking
 * the decor view level by level, and a tap goes to the first clickable view at or inside its
 * target. The current screen is named by the class name of the last visible fragment.
 */
package com.zenrolio.aicalc.feature.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import app.core.App
import app.di.ApplicationComponent
import app.ui3.BottomTabButton
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.CalcApplication
import com.zenrolio.aicalc.commons.navigation.Deeplink
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import services.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * The widgets screen from the app's start (settings → home-screen widgets), its tutorial, the
 * widgets promo at start and the widgets' deeplinks into MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WidgetsScreenTest {

    /**
     * Assigned only by start, and end() reads it, so every test must call start, directly or
     * through openWidgets, or the teardown throws on an uninitialized lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so with LazyApplication ON the application is first
     * requested when a test starts the activity, after clearPlatform has reset the statics.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app keeps its platform and preference store in statics: each test's application needs them cleared. */
    @Before
    fun clearPlatform() {
        ServiceLocator.current = null
        App.services = null
    }

    /**
     * The activity ends, and its view models with it (the tabs' one listens on a channel shared by
     * the process). A save left on the main looper would hold the process's DataStore for the next
     * test: the app's scope ends first.
     */
    @After
    fun end() {
        // The lifecycle is walked back in order, pause before stop before destroy, so the
        // activity's observers and view models are released as they would be on a device.
        controller.pause().stop().destroy()
        ((app as CalcApplication).generatedComponent() as ApplicationComponent).provider4.get().let { (it as CoroutineScope).cancel() }
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        // setup() runs create, start, resume and makes the window visible, but posted work such as
        // fragment transactions still waits on the main looper.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The bottom tabs appear only after that posted work runs, so this wait is what lets later
        // tap and tabs() calls find views.
        settle { tabs().isNotEmpty() }
    }

    /** Runs the main looper (its clock too, for animations) until [done]. */
    private fun settle(done: () -> Boolean = { false }) {
        // A wall-clock limit: if done never becomes true, settle still returns after about ten
        // seconds, and the assertion that follows reports the failure.
        val deadline = System.currentTimeMillis() + 10000
        do {
            // Each pass runs main-looper tasks due within the next 50 ms of looper time, so
            // animations and delayed posts move forward; the short sleep gives background threads
            // time to post their results.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Breadth first: the sequence yields the root, then all its children, then their children, and
     * ifEmpty turns an empty level into null, which ends the sequence.
     */
    private fun views(root: View = controller.get().window.decorView) =
        generateSequence(listOf(root)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten()

    /**
     * Among shown views with that id, the last in breadth-first order wins: the deepest one, and
     * on the same level the later sibling.
     */
    private fun shown(id: Int) = views().lastOrNull { it.id == id && it.isShown }

    /** A tap lands on the view itself or, for a composite button, on its inner clickable part. */
    private fun tap(id: Int, within: Int? = null) {
        // The view's own subtree is walked root first, so the view itself wins when it has a
        // listener; a missing view fails on !!, and one with no clickable part fails on first().
        views(if (within == null) shown(id)!! else shown(within)!!.findViewById(id)).first { it.hasOnClickListeners() }.performClick()
        // A condition that is already true gives exactly one pass: 50 ms of looper time and a 10
        // ms sleep.
        settle { true }
    }

    /**
     * In tree order; the deeplink test expects the calculator tab at index 0 and the converter tab
     * at index 1.
     */
    private fun tabs() = views().filterIsInstance<BottomTabButton>().toList()

    /**
     * Null when no fragment is visible; the tests compare it with class names written as strings,
     * so renaming a fragment class breaks them.
     */
    private fun screen() = controller.get().supportFragmentManager.fragments.lastOrNull { it.isVisible }?.javaClass?.simpleName

    /** Settings from the calculator's toolbar, then its home-screen widgets row. */
    private fun openWidgets() {
        start()
        tap(R.id.navigation_icon_container)
        // The settings row is not there right after the tap; the wait lasts until it is shown.
        settle { shown(R.id.widgets_button) != null }
        tap(R.id.widgets_button)
        settle { screen() == "WidgetsFragment" }
    }

    @Test
    fun addWidgetPinsTheCalculatorWidgetAndThePlacedWidgetSaysSo() {
        // Set before the activity starts, since Robolectric's widget manager otherwise reports pin
        // requests as unsupported.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        openWidgets()
        // The add button is searched only inside the calculator widget's card, because the id
        // alone could match another card's button.
        tap(R.id.add_widget_button, within = R.id.calc_widget)
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast())
        // Exactly one instance of the calculator provider must exist after the pin.
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, CalculatorAppWidget::class.java)).size)
    }

    @Test
    fun howToAddOpensTheTutorialAndBackReturnsToSettings() {
        openWidgets()
        tap(R.id.how_to_add_widget_button)
        settle { screen() == "WidgetsTutorialFragment" }
        assertEquals("WidgetsTutorialFragment", screen())
        // The first back press pops the tutorial and returns to the widgets screen; the second
        // pops that screen and returns to settings.
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { screen() == "WidgetsFragment" }
        assertEquals("WidgetsFragment", screen())
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { screen() == "SettingsFragment" }
        assertEquals("SettingsFragment", screen())
    }

    @Test
    fun widgetsPromoShowsOnceAfterAnUpdateAndItsButtonClosesIt() {
        // The version tracker found an earlier install of 3.0.1.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("application.prev_version", "3.0.1").commit()
        start()
        // Reading the next started activity removes it from the shadow's queue, so the check after
        // the restart sees only what the second start launched.
        val promo = shadowOf(controller.get()).nextStartedActivity
        assertEquals("com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog", promo.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val dialog = Robolectric.buildActivity(Class.forName(promo.component!!.className) as Class<Activity>, promo).setup().get()
        // The dialog's primary button may be a composite, so the click goes to its first part that
        // has a listener.
        views(dialog.findViewById(R.id.primary_button)).first { it.hasOnClickListeners() }.performClick()
        settle { dialog.isFinishing }
        assertTrue(dialog.isFinishing)

        // The first activity is torn down before the second start replaces controller, and end()
        // then tears down the second one; no promo intent on that second start shows it appears
        // only once.
        controller.pause().stop().destroy()
        start()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun widgetDeeplinksOpenTheirTab() {
        // The deeplink extra alone chooses the tab: the converter deeplink is expected to select
        // the tab at index 1.
        start(Intent(app, MainActivity::class.java).putExtra(EXTRA_DEEPLINK, Deeplink.Converter))
        settle { tabs()[1].isSelected }
        assertTrue(tabs()[1].isSelected)
        // newIntent delivers the intent to the running activity rather than rebuilding it, so this
        // covers the path taken when a widget is tapped while the app is already open.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra(EXTRA_DEEPLINK, Deeplink.Calculator))
        settle { tabs()[0].isSelected }
        assertTrue(tabs()[0].isSelected)
    }

    private companion object {
        /**
         * The same key as the app's deeplink extra, written out here, so a change to the app's key
         * must be copied here.
         */
        const val EXTRA_DEEPLINK = "com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK"
    }
}
