/*
 * Drives the rating prompt two ways. In one, a full start of MainActivity lets the startup
 * provider's process lifecycle raise the stored launch counter, and EmpowerRatingScreen opens on
 * the fifth launch. In the other, RatingPolicy is evaluated directly against values written into
 * the app's store. Each test seeds the store before acting, and clearPlatform resets the static
 * ServiceLocator and App.services around every test so the next lazily created application builds
 * its own.
 */
package app.rating

import androidx.startup.InitializationProvider
import app.core.App
import com.zenrolio.aicalc.CalcApplication
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The rating prompt at the app's start, by the launch counter and the first launch's time. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RatingPromptTest {

    @Before
    @After
    fun clearPlatform() {
        // Runs both before and after each test, because these statics outlive a test's application
        // and would otherwise hand the next test the old platform and store.
        ServiceLocator.current = null
        App.services = null
    }

    /**
     * Twenty rounds of 100 ms on the main looper's clock, with a real 5 ms sleep between them so
     * work on other threads can post back before the next round.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    @Test
    fun promptShowsOnTheFifthLaunchTwoDaysAfterTheFirstNotOnTheFourth() {
        val app = RuntimeEnvironment.getApplication()
        // The platform creates the manifest's providers at the start: androidx.startup's starts the
        // process lifecycle that counts the launches.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Three launches so far, the first three days ago.
        App.getServices().putInt(3, "application.launchCount")
        App.getServices().putLong("application.firstLaunchTime", System.currentTimeMillis() - Duration.ofDays(3).toMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The seeded 3 became 4 at this first start, which is below the fifth launch, so nothing
        // was started.
        assertEquals(4, App.getServices().getInt(0, "application.launchCount"))
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // The user leaves the app and comes back: its fifth launch.
        main.pause().stop()
        settle()
        // Stopping and starting again counts as a new launch, so 4 becomes 5. With the first
        // launch three days back, the prompt now opens.
        main.restart().resume()
        settle()
        assertEquals(5, App.getServices().getInt(0, "application.launchCount"))
        assertEquals(EmpowerRatingScreen::class.java.name, shadowOf(main.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRatingAnExceptionAndShowAlwaysDecideThePrompt() {
        val app = RuntimeEnvironment.getApplication() as CalcApplication
        val store = App.getServices()
        // A fresh RatingPolicy per call reads the store as it is now, and the default config comes
        // from the app, so each check follows the app's own thresholds.
        fun due(config: RatingConfig = app.createRatingConfig()) = RatingPolicy(config).evaluate().shouldShow
        // For example, daysAgo(45) is now minus 45 × 86,400,000 ms.
        val daysAgo = { days: Long -> System.currentTimeMillis() - Duration.ofDays(days).toMillis() }
        // Shown at the 5th launch 40 days ago, now the 40th launch.
        store.putInt(40, "application.launchCount")
        store.putLong("application.firstLaunchTime", daysAgo(45))
        store.putBoolean("RATING_SCREEN_DISPLAYED", true)
        store.putLong("RATING_SHOWN_DATE", daysAgo(40))
        store.putInt(5, "RATING_SHOWN_LAUNCH_NUMBER")
        store.putInt(4, "RATING_VALUE")
        assertTrue(due())
        // Five stars and a minute in the store: never again; a 5 s visit does not count.
        store.putInt(5, "RATING_VALUE")
        store.putLong("RATING_STORE_TIME", 60_000L)
        assertFalse(due())
        store.putLong("RATING_STORE_TIME", 5_000L)
        assertTrue(due())
        store.putBoolean("application.exception_thrown", true)
        // The exception flag stops a prompt that would otherwise be due, while showAlways set on a
        // copy of the config overrides it.
        assertFalse(due())
        assertTrue(due(app.createRatingConfig().copy(showAlways = true)))
    }
}
