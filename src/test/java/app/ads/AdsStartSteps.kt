/*
 * Shared base for the ads tests: it starts MainActivity, finds and answers the latest consent
 * dialog, and searches the ads container for a visible banner. settle ties everything together by
 * advancing the looper clock and waiting in wall-clock time.
 */
package app.ads

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.gms.ads.AdView
import com.zenrolio.aicalc.feature.main.MainActivity
import org.junit.After
import org.junit.Before
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/** The steps the ads tests share: start MainActivity, answer the consent form, find the shown banner. */
abstract class AdsStartSteps {

    /**
     * Clearing current before and after each test keeps the ServiceLocator instance from carrying
     * over between tests.
     */
    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    /** Runs the main looper, its clock 50 ms on each turn (the banner keeps its in-house view 4 s of real time). */
    protected fun settle(millis: Long = 3000, done: () -> Boolean) {
        // Each turn advances the looper clock 50 ms and sleeps 10 ms so background work can post
        // back. done is first checked after one turn, so settle { false } simply runs until the
        // deadline.
        val deadline = System.currentTimeMillis() + millis
        do { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < deadline)
    }

    protected fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The latest dialog shown in the process, cast to AlertDialog, or null before any dialog.
     */
    protected fun form() = ShadowDialog.getLatestDialog() as AlertDialog?

    protected fun answer(button: Int) {
        // Throws if no dialog has been shown. After the click it settles for the full default 3 s.
        form()!!.getButton(button).performClick()
        settle { false }
    }

    protected fun shownAd(activity: MainActivity): AdView? {
        // Depth-first search for the first AdView under the given view.
        fun find(view: View): AdView? = view as? AdView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // An AdView counts only if it is shown and its text is "Ad".
        return find(activity.findViewById(R.id.ads_container))?.takeIf { it.isShown && it.text == "Ad" }
    }
}
