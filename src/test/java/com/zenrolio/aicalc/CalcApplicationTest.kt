/*
 * Checks what CalcApplication sets up on its own. Its injected settings read a store that starts
 * at its defaults, its purchase client reports nothing bought, and an activity-lifecycle hook
 * applies the keep-screen-on setting to every activity. The application is built lazily on first
 * use, so the ServiceLocator clearing in clearPlatform runs before it exists.
 */
package com.zenrolio.aicalc

import android.view.WindowManager
import androidx.activity.ComponentActivity
import app.data.Settings
import billing.PurchaseStatusManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalcApplicationTest {

    /**
     * Robolectric builds a new application for every test in one process, but the app allows one
     * platform per process: it is cleared before this test's application is built (lazily, on
     * first use) and after the test, for the next one.
     */
    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    @Test
    fun applicationStartsWithInjectedSettingsAndNothingPurchased() {
        // With lazy loading, this call is where the test's application is first created and
        // started.
        val app = RuntimeEnvironment.getApplication() as CalcApplication

        // The injected settings read the settings store, which starts from the defaults.
        assertEquals(Settings.DEFAULT, runBlocking { app.preferences.firstSettings() })

        // Purchases are set up at start and answer that nothing is bought.
        assertEquals(1, PurchaseStatusManager.requireInstance().client.getPurchaseStatus())
        assertFalse(app.inAppController.isPro())
    }

    @Test
    fun createdActivitiesKeepTheScreenOnAsTheSettingsSay() {
        // A plain ComponentActivity rather than one of the app's, so the keep-screen-on flag can
        // only come from the application's callback.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // The application's activity callback follows the keep-awake setting, on by default.
        val deadline = System.currentTimeMillis() + 5000
        // Infix and binds tighter than ==, so the flag is masked before the comparison. The loop
        // idles the main looper for up to 5 s until the hook has set the flag.
        while (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0 &&
            System.currentTimeMillis() < deadline
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
