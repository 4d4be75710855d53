/*
 * Opens PurchaseActivity for ProductCatalog.removeAds through its Contract, the way the feedback
 * form starts it. It checks the shown price, that a purchase tap leaves the screen open and the
 * user not pro, and the result parsed on closing. The BillingClient availability switch is static,
 * so clearPlatform restores it around every test, and startApp runs before MainActivity is built.
 */
package app.subscription

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.button.MaterialButton
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import host.AppHost
import inapp.ProductCatalog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The remove-ads screen through its own start path (its contract), after the app's start: the
 * store's price shows, buying ends unpaid and the screen stays; closing reports "not purchased".
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoveAdsPurchaseTest {

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
        // The second test turns the store off, and resetting here keeps that setting from leaking
        // into the next test.
        BillingClient.setAvailable(true)
    }

    /** Opens the screen the way the feedback form's launcher does, after the app's start. */
    private fun openRemoveAds(): PurchaseActivity {
        startApp()
        // Only the product, a title string, "feedback" and the two themes are set, and the other
        // arguments are empty strings or null.
        val config = PurchaseConfig(ProductCatalog.removeAds, R.string.purchase_no_ads, "", "", "", "feedback",
            R.style.Theme_App, R.style.Theme_App, null, null, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Contract builds the intent, so the config reaches the activity in the form the
        // activity reads it.
        val intent = PurchaseActivity.Contract().createIntent(main, config)
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun removeAdsShowsThePriceAndBuyingEndsUnpaid() {
        val activity = openRemoveAds()
        assertEquals("$4.99", activity.findViewById<TextView>(R.id.price).text.toString())

        // The RedistButton's inner MaterialButton is the view that takes the click.
        activity.findViewById<RedistButton>(R.id.purchase_button).children.first { it is MaterialButton }.performClick()
        ShadowLooper.idleMainLooper()
        // The purchase ends unpaid, so the screen does not finish and the user is not pro.
        assertFalse(activity.isFinishing)
        assertFalse((RuntimeEnvironment.getApplication() as AppHost).inAppController.isPro())

        activity.findViewById<View>(R.id.close_button).performClick()
        // parseResult turns the closed screen's result code and intent into false.
        assertFalse(PurchaseActivity.Contract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun withTheStoreUnreachableNoPriceShowsAndBuyingEndsUnpaid() {
        BillingClient.setAvailable(false)
        val activity = openRemoveAds()
        // With the store unreachable, the price text stays empty.
        assertEquals("", activity.findViewById<TextView>(R.id.price).text.toString())

        activity.findViewById<RedistButton>(R.id.purchase_button).children.first { it is MaterialButton }.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        // The activity's own purchased flag stays false as well.
        assertFalse(activity.purchased)
    }

    companion object {
        /**
         * The app's start as the host does it: the manifest's startup provider (which starts the
         * process lifecycle the store's refresh waits on; Robolectric creates no providers), then
         * the launcher activity.
         */
        fun startApp() {
            // The authority is the app's package name plus ".androidx-startup", the same one
            // RatingPromptTest builds from packageName.
            Robolectric.setupContentProvider(InitializationProvider::class.java,
                "com.calculator.ai.scientific.photo.maths.solver.free.androidx-startup")
        }
    }
}
