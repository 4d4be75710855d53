/*
 * Builds MainActivity, opens settings and taps the feedback row, then builds FeedbackActivity from
 * the intent that MainActivity started, because Robolectric records started activities instead of
 * launching them. The form's answers are read as the texts under its issues container. A pick
 * clicks one answer and then the form's button, and each outcome is checked through the intent the
 * form starts next. Between steps, settle runs the main looper for a fixed number of passes
 * instead of waiting on a condition, and the platform statics are cleared both before and after
 * every test.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.core.App
import com.zenrolio.aicalc.CalcApplication
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import inapp.ProductCatalog
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

/** Settings, "Send feedback": the question stage, an issue's text stage and the mail it sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackFormTest {

    /**
     * Also runs after each test, so statics set by this test's application do not reach the next
     * test's application.
     */
    @Before
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
        App.services = null
    }

    /**
     * Twenty passes of 50 ms advance looper time by one second whatever the screen is doing; work
     * that needs longer than that is not waited for.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    /**
     * Every call builds a new MainActivity, so each test works with its own activity.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun feedbackForm(): FeedbackActivity {
        RuntimeEnvironment.getApplication()
        val main = main()
        main.findViewById<View>(R.id.navigation_icon_container).performClick()
        settle()
        main.findViewById<View>(R.id.feedback_button).performClick()
        settle()
        // The feedback row only records an intent; follow turns that intent into the form
        // activity.
        return follow(main)
    }

    private fun follow(main: Activity): FeedbackActivity {
        val intent = shadowOf(main).nextStartedActivity
        // Building from the recorded intent hands the form the extras MainActivity put in it.
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Depth first, in layout order, so the answers list keeps the order the user sees; buttons
     * count too, since they are text views.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun answers(form: FeedbackActivity) = texts(form.findViewById(R.id.issues)).map { it.text.toString() }

    private fun pick(form: FeedbackActivity, answer: Int) {
        // single() fails when no text view, or more than one, shows the answer's string.
        texts(form.findViewById(R.id.issues)).single { it.text == form.getString(answer) }.performClick()
        // Choosing an answer only selects it; the click on the button's face confirms it and moves
        // the form on.
        face(form).performClick()
        settle()
    }

    /** The button's face: the material button inside it. */
    private fun face(form: FeedbackActivity) = form.findViewById<ViewGroup>(R.id.button).getChildAt(0) as Button

    @Test
    fun anIssueWithItsTextGoesOutAsAMail() {
        val form = feedbackForm()
        // No purchase config and no rating yet: no ads answer, the love answer shows.
        assertEquals(listOf(form.getString(R.string.feedback_i_experienced_an_issue), form.getString(R.string.feedback_i_love_your_app)), answers(form))
        // A mail app is registered for this SENDTO intent before the pick, so the package manager
        // can resolve the intent the form sends.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        shadowOf(form.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" }
        })
        pick(form, R.string.feedback_i_experienced_an_issue)
        val button = form.findViewById<View>(R.id.button)
        // The text stage: no submit while the text is empty.
        assertFalse(button.isEnabled)
        // Text made only of blanks counts as empty and keeps the button disabled.
        form.findViewById<EditText>(R.id.user_feedback).setText("  ")
        assertFalse(button.isEnabled)
        form.findViewById<EditText>(R.id.user_feedback).setText("The result is wrong")
        assertTrue(button.isEnabled)
        assertEquals(form.getString(R.string.rating_submit), face(form).text.toString())
        // After this click the form's started intent is read back, then its extras are checked
        // against the user's text.
        face(form).performClick()
        val sent = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals(listOf(form.getString(R.string.feedback_email)), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("-"))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("The result is wrong"))
        // The body must end with the user's words and contain the bracketed tag added for the
        // chosen answer.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("[IEAI]"))
        // Sending finishes the form, while the rating path below leaves it open.
        assertTrue(form.isFinishing)
    }

    @Test
    fun lovingTheAppLeadsToTheRatingScreen() {
        val form = feedbackForm()
        pick(form, R.string.feedback_i_love_your_app)
        // The rating screen is started as a separate activity; the check reads its class name from
        // the recorded intent.
        assertEquals(EmpowerRatingScreen::class.java.name, shadowOf(form).nextStartedActivity?.component?.className)
        assertFalse(form.isFinishing)
    }

    @Test
    fun withAPurchaseConfigTheAdsAnswerLeadsToRemoveAds() {
        val app = RuntimeEnvironment.getApplication() as CalcApplication
        val main = main()
        // The arguments are positional: the ad-removal product, its title string, three empty
        // strings, the "feedback" source, the same theme twice and four nulls.
        val removeAds = PurchaseConfig(ProductCatalog.removeAds, R.string.purchase_no_ads, "", "", "", "feedback",
            R.style.Theme_App, R.style.Theme_App, null, null, null, null)
        // The form is started directly, with the app's own feedback config plus this purchase
        // config, because the ads answer appears only when a purchase config is present.
        FeedbackActivity.start(main, app.createFeedbackConfig().copy(purchaseConfig = removeAds))
        val form = follow(main)
        pick(form, R.string.feedback_lots_of_annoying_ads)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(form).nextStartedActivity?.component?.className)
    }
}
