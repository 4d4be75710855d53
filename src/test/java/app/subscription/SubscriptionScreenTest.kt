/*
 * SubscriptionScreenSteps holds the shared path from the app's start to SubscriptionActivity:
 * startApp, MainActivity, the settings icon, and then the subscription banner, whose started
 * intent is checked and reused to build the screen. openFromSettings sets main and opening, so
 * returnResult, which feeds the screen's result back into main, only works after it.
 * SubscriptionScreenTest reads prices from views, events from EventLog and results from started
 * intents. SubscriptionPurchaseTest sets a held purchase before buying.
 */
package app.subscription

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.analytics4.EventLog
import com.android.billingclient.api.BillingClient
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.button.MaterialButton
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/** The steps the subscription tests share: the app's start, settings' banner, the shown prices, the result. */
abstract class SubscriptionScreenSteps {
    /**
     * Set by openFromSettings, then read by the tests and by returnResult.
     */
    protected lateinit var main: MainActivity
    /**
     * The intent that opened the screen, kept so returnResult can hand the result back as the
     * answer to it.
     */
    private lateinit var opening: Intent

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
        // The unreachable-store test switches this off, and because it is static it is restored
        // here for the next test.
        BillingClient.setAvailable(true)
    }

    protected fun settle(done: () -> Boolean = { false }) {
        // Idles at least once, then repeats until done() holds or 5 s of real time pass. The
        // default never holds, so it waits the full 5 s, while settle { true } is a single round.
        val deadline = System.currentTimeMillis() + 5000
        do { ShadowLooper.idleMainLooper(); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** A tap on the view (on a RedistButton: on its inner button, which takes the clicks). */
    protected fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        ((view as? RedistButton)?.children?.first { it is MaterialButton } ?: view).performClick()
        settle { true }
    }

    /** Settings (the calculator toolbar's icon), then its "Go premium" banner. */
    protected fun openFromSettings(): SubscriptionActivity {
        RemoveAdsPurchaseTest.startApp()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { main.findViewById<View>(R.id.navigation_icon_container) != null }
        tap(main, R.id.navigation_icon_container)
        settle { main.findViewById<View>(R.id.subscription_banner)?.isShown == true }
        tap(main, R.id.subscription_banner)
        val started = shadowOf(main).nextStartedActivityForResult
        // The banner starts the screen for a result with this request code.
        assertEquals(3596, started.requestCode)
        opening = started.intent
        // Cleared so that returnResult's nextStartedActivity sees only what the result starts.
        shadowOf(main).clearNextStartedActivities()
        return Robolectric.buildActivity(SubscriptionActivity::class.java, opening).setup().get()
            .also { settle { prices(it).isNotEmpty() || it.isFinishing } }
    }

    protected fun prices(activity: Activity): List<String> {
        // Searches depth-first from the decor view and keeps only price views that are shown, in
        // layout order; empty texts are dropped afterwards.
        fun find(view: View): List<String> = when {
            view.id == R.id.price && view.isShown -> listOf((view as TextView).text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return find(activity.window.decorView).filter { it.isNotEmpty() }
    }

    /** The parameters of the last event of that name, as name=value. */
    protected fun logged(name: String) = EventLog.recentEvents.map { it.first }.lastOrNull { it.name == name }
        ?.parameters?.map { "${it.name}=${it.value}" }

    /** The screen's result goes back to the main screen, which shows the congratulations or not. */
    protected fun returnResult(screen: SubscriptionActivity): Intent? {
        // Delivers the screen's code and data to main as the answer to the opening intent. What
        // main starts next is the congratulations, or null when it starts nothing.
        shadowOf(main).receiveResult(opening, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle { true }
        return shadowOf(main).nextStartedActivity
    }
}

/**
 * The subscription screen from the app's start: the settings banner opens it with the store's
 * plans and prices; with the store unreachable it ends in its open error; buying ends unpaid and
 * the screen stays; closing finishes it with no purchase and no congratulations.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionScreenTest : SubscriptionScreenSteps() {

    @Test
    fun settingsBannerOpensThePlansWithTheirPrices() {
        val screen = openFromSettings()
        // Three plans, each with its store price, in the order they appear on screen.
        assertEquals(listOf("$2.99", "$6.99", "$29.99"), prices(screen))
        // The open event's placement names the settings item the screen came from.
        assertTrue("placement=subscriptionSettingsItem" in logged("SubscriptionOpen")!!)
    }

    @Test
    fun withTheStoreUnreachableTheScreenEndsInItsOpenError() {
        BillingClient.setAvailable(false)
        val screen = openFromSettings()
        assertTrue(prices(screen).isEmpty())
        assertTrue(logged("SubscriptionOpenError") != null)
        // With no prices to show, the open error finishes the screen.
        assertTrue(screen.isFinishing)
    }

    /** The weekly plan chosen, then bought: the store's canceled flow. */
    @Test
    fun buyingEndsUnpaidAndTheScreenStays() {
        val screen = openFromSettings()
        tap(screen, R.id.plan_button_1)
        tap(screen, R.id.purchase_button)
        assertTrue(logged("SubscriptionInitiate") != null)
        // With no purchase held by the store, the flow fails for the plan picked by plan_button_1,
        // and the screen stays open.
        assertTrue("product=premium_weekly" in logged("PurchaseFailed")!!)
        assertFalse(screen.isFinishing)
        assertFalse((RuntimeEnvironment.getApplication() as AppHost).inAppController.isPro())
    }

    @Test
    fun closingFinishesTheScreenWithNoCongratulations() {
        val screen = openFromSettings()
        tap(screen, R.id.close_button_container)
        assertTrue(logged("SubscriptionClose") != null)
        assertTrue(screen.isFinishing)
        assertNull(returnResult(screen))
    }
}

/**
 * A purchase the store holds (set by the test's own call to the billing stand-in): buying it ends
 * the screen as purchased, and the main screen congratulates.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionPurchaseTest : SubscriptionScreenSteps() {
    @Test
    fun aPurchaseTheStoreHoldsEndsTheScreenWithTheCongratulations() {
        val screen = openFromSettings()
        // Set after the screen has opened and before buying, so the purchase flow finds
        // premium_monthly held.
        BillingClient.setPurchase("premium_monthly")
        tap(screen, R.id.purchase_button)
        assertTrue(screen.isFinishing)
        // The finished screen's result makes main start InteractionDialog, the congratulations.
        assertEquals(InteractionDialog::class.java.name, returnResult(screen)!!.component!!.className)
    }
}
