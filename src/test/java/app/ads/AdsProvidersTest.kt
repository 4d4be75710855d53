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
class AdsProvidersTest {

    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    /** Runs the main looper, its clock 50 ms on each turn (the banner keeps its in-house view 4 s of real time). */
    private fun settle(millis: Long = 3000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        do { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun form() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun answer(button: Int) {
        form()!!.getButton(button).performClick()
        settle { false }
    }

    private fun shownAd(activity: MainActivity): AdView? {
        fun find(view: View): AdView? = view as? AdView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.findViewById(R.id.ads_container))?.takeIf { it.isShown && it.text == "Ad" }
    }

    @Test
    fun adNetworksStartFromTheStartupInitializersOnceConsentIsGiven() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.calculator.ai.scientific.photo.maths.solver.free.androidx-startup")
        val activity = start()
        settle { form() != null }
        assertTrue(ProviderRegistry.namespaces.isEmpty())
        answer(DialogInterface.BUTTON_POSITIVE)
        settle(6000) { shownAd(activity) != null }
        assertTrue(ProviderRegistry.namespaces.containsAll(listOf("com.inmobi", "com.fyber.inneractive.sdk")))
        assertTrue(EventLog.recentEvents.any { it.first.name == "AdsInitialize" })
        assertTrue(shownAd(activity) != null)
    }
}
