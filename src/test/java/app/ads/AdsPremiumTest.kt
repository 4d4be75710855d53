/*
 * Sets a premium purchase on BillingClient before the app starts. A first MainActivity then runs
 * until the in-app controller reports pro, and the test checks that a second MainActivity adds
 * nothing to the ads container.
 */
package app.ads

import android.view.ViewGroup
import app.subscription.RemoveAdsPurchaseTest
import com.android.billingclient.api.BillingClient
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/**
 * A premium user (a subscription set by the test's own call to the billing stand-in) gets no
 * banner: the ads container stays empty.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdsPremiumTest {

    /**
     * Runs both before and after the test, so no ServiceLocator instance carries over between
     * tests in the same process.
     */
    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    @Test
    fun premiumUserSeesNoBanner() {
        BillingClient.setPurchase("premium_yearly")
        RemoveAdsPurchaseTest.startApp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Polls for up to 3 s while idling the main looper, because the purchase state arrives
        // asynchronously. On timeout the loop just ends, and the assertion below decides the
        // result.
        val deadline = System.currentTimeMillis() + 3000
        while (!(RuntimeEnvironment.getApplication() as AppHost).inAppController.isPro() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // The next start, with the premium known: no banner.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Zero children means no banner view of any kind was added.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.ads_container).childCount)
    }
}
