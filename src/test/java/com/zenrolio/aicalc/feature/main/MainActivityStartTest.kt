/*
 * Starts MainActivity from scratch and checks the startup path. The splash holds the first draw
 * until the startup flow is done, and then the single TabsFragment shows with its first tab
 * selected. The test then opens the history from the calculator and cycles the activity through
 * pause, stop, start and resume. The history must still be there, so the start did not run again.
 * Lazy application loading lets clearPlatform run before the application is created.
 */
package com.zenrolio.aicalc.feature.main

import android.view.View
import android.view.ViewGroup
import app.ui3.BottomTabButton
import app.main.TabsFragment
import calculator.ui.CalculatorFragment
import com.calculator.ai.scientific.photo.maths.solver.free.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityStartTest {

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    @Test
    fun startShowsTheTabsScreenAndReleasesTheSplash() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val content = activity.findViewById<View>(android.R.id.content)
        // The startup flow reads the stored state off the main thread; the splash holds drawing
        // until the view model sends ContentReadyCommand (dispatchOnPreDraw is true while a draw is held).
        val deadline = System.currentTimeMillis() + 20000
        // Polls up to 20 s, far longer than the other tests' waits, for the held draw to be
        // released.
        while (content.viewTreeObserver.dispatchOnPreDraw() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertFalse(content.viewTreeObserver.dispatchOnPreDraw())

        // single throws unless the activity holds exactly one fragment.
        val tabs = activity.supportFragmentManager.fragments.single() as TabsFragment
        val navigation = tabs.requireView().findViewById<ViewGroup>(R.id.bottom_navigation)
        assertTrue(tabs.childFragmentManager.fragments.isNotEmpty())
        // The shown tab is marked in the bottom navigation: the calculator, first of its tabs.
        assertTrue((0 until navigation.childCount).map(navigation::getChildAt).filterIsInstance<BottomTabButton>().first().isSelected)

        // Back from the background, the start does not run again: a screen opened on the tabs stays.
        tabs.childFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single().requireView()
            .findViewById<View>(R.id.action_icon_container).performClick()
        // Fixed passes give the history screen about half a second to open, with no condition to
        // wait on.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        controller.pause().stop().start().resume()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // history_view still being found after the restart cycle shows the screen opened before it
        // was kept.
        assertNotNull(activity.findViewById<View>(R.id.history_view))
    }
}
