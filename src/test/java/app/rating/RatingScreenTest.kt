/*
 * Walks from MainActivity's settings to EmpowerRatingScreen and checks what each choice leaves
 * behind. Five stars start the store intent taken from the screen's RatingConfig and finish the
 * screen. Two stars start FeedbackActivity carrying that rating. Closing records no rating. The
 * helpers chain: ratingScreen uses launch and follow, rate taps a star and then the submit button,
 * and a settle after every tap lets the screen's work land before assertions read the started
 * intents or the store.
 */
package app.rating

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import app.core.App
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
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
import services.ServiceLocator
import java.time.Duration

/**
 * The rating screen from the settings' "Rate the app" row: the store and feedback paths, closing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RatingScreenTest {

    /** The app allows one platform and keeps one store per process: each test's app needs them cleared. */
    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
        App.services = null
    }

    /**
     * Runs one round per 50 ms asked for, so the default 1000 gives 20 rounds and settle(2000)
     * gives 40, each followed by a real 5 ms sleep.
     */
    private fun settle(millis: Long = 1000) = repeat((millis / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }

    /**
     * Asserts that the next started intent targets type, then builds the activity from that same
     * intent so its extras reach the new screen.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { settle() }
    }

    /** Settings, "Rate the app": the rating screen. */
    private fun ratingScreen(): ActivityController<EmpowerRatingScreen> {
        val main = launch().get()
        // The toolbar's settings icon first, then the rate row inside settings.
        main.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle()
        main.findViewById<View>(R.id.rate_button).performClick()
        settle()
        return follow(main, EmpowerRatingScreen::class.java)
    }

    private fun rate(screen: EmpowerRatingScreen, star: Int) {
        screen.findViewById<View>(star).performClick()
        settle()
        // The button's face is the material button inside it.
        (screen.findViewById<ViewGroup>(R.id.button).getChildAt(0) as Button).performClick()
        // Waits 40 rounds, since the assertions that follow read both the started intent and the
        // stored rating.
        settle(2000)
    }

    @Test
    fun fiveStarsOpenTheStore() {
        // With lazy application loading, this call creates the application before any screen is
        // built.
        RuntimeEnvironment.getApplication()
        val screen = ratingScreen().get()
        // Reads the store intent the screen will start from its config extra, so the test
        // registers exactly that intent.
        val store = BundleCompat.getParcelable(screen.intent.extras!!, EmpowerRatingScreen.EXTRA_CONFIG, RatingConfig::class.java)!!.storeIntent
        // Registers an activity for the store intent on the shadow package manager, so the intent
        // resolves.
        shadowOf(screen.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        rate(screen, R.id.star5)
        assertEquals(store.data, shadowOf(screen).nextStartedActivity.data)
        assertTrue(screen.isFinishing)
        assertEquals(5, App.getServices().getInt(0, "RATING_VALUE"))
        // A positive mark shows that the time of leaving for the store was recorded.
        assertTrue(App.getServices().getLong("RATING_STORE_TIME_MARK", 0L) > 0)
    }

    @Test
    fun twoStarsOpenTheFeedbackFormWithThatRating() {
        RuntimeEnvironment.getApplication()
        val screen = ratingScreen().get()
        rate(screen, R.id.star2)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component?.className)
        // The feedback config travels under KEY_CONFIG, and its rating is the two stars tapped.
        assertEquals(2, BundleCompat.getParcelable(intent.extras!!, "KEY_CONFIG", FeedbackConfig::class.java)!!.rating)
        assertEquals(2, App.getServices().getInt(0, "RATING_VALUE"))
    }

    @Test
    fun settingsRateRowOpensTheRatingScreenWithoutScopeAndClosingChoosesNothing() {
        RuntimeEnvironment.getApplication()
        val screen = ratingScreen().get()
        // Opened from settings, the config carries no persistence scope.
        assertNull(screen.config.persistenceScope)
        screen.findViewById<View>(R.id.touch_outside).performClick()
        assertTrue(screen.isFinishing)
        // getInt's default of 0 coming back shows that closing stored no rating.
        assertEquals(0, App.getServices().getInt(0, "RATING_VALUE"))
    }
}
