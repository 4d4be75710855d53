/*
 * Checks that a subscription the store already holds, set before the app starts, makes
 * inAppController report the user as pro once MainActivity has started and the looper has idled.
 */
package app.subscription

import com.android.billingclient.api.BillingClient
import com.zenrolio.aicalc.feature.main.MainActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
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
 * The premium check rests on the store: only a subscription the store holds (set here by the test's
 * own call to the billing stand-in) makes the user premium after the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PremiumCheckTest {

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    @Test
    fun aSubscriptionInTheStoreMakesTheUserPremium() {
        // Set before the start, so the purchase is already present when the app first asks the
        // store.
        BillingClient.setPurchase("premium_yearly")
        // Creates the startup provider first, so the process lifecycle the store's refresh waits
        // on is running.
        RemoveAdsPurchaseTest.startApp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertTrue((RuntimeEnvironment.getApplication() as AppHost).inAppController.isPro())
    }
}
