/*
 * Registers the androidx.startup InitializationProvider so the ad networks' initializers run. The
 * test then checks that no network namespace is registered while the consent form is open. After
 * the user agrees, two namespaces, an AdsInitialize event and a shown banner must all appear.
 */
package app.ads

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.gms.ads.AdView
import com.zenrolio.aicalc.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ads.initialization.ProviderRegistry
import androidx.startup.InitializationProvider
import app.analytics4.EventLog
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/**
 * The ad networks' start: their androidx.startup initializers register them, and they start (once
 * per process) when consent lets ads start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdsProvidersTest : AdsStartSteps() {

    @Test
    fun adNetworksStartFromTheStartupInitializersOnceConsentIsGiven() {
        // The provider is set up under the app's androidx-startup authority so its initializers
        // run in this process.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calculator.ai.scientific.photo.maths.solver.free.androidx-startup")
        val activity = start()
        settle { form() != null }
        // With the consent form still unanswered, no network has started.
        assertTrue(ProviderRegistry.namespaces.isEmpty())
        answer(DialogInterface.BUTTON_POSITIVE)
        settle(6000) { shownAd(activity) != null }
        // Both namespaces being registered shows that the initializers' networks started once ads
        // were allowed.
        assertTrue(ProviderRegistry.namespaces.containsAll(listOf("com.inmobi", "com.fyber.inneractive.sdk")))
        assertTrue(EventLog.recentEvents.any { it.first.name == "AdsInitialize" })
        assertTrue(shownAd(activity) != null)
    }
}
