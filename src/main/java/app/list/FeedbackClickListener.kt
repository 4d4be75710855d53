/*
 * Handles a button or back click on the feedback screen, choosing its behaviour from the integer
 * action fixed at construction. Every branch first calls statusBarHelper.update on the activity.
 * Action 1 logs the chosen option, builds a FeedbackReport from the activity's selection, comment
 * and config, passes it to MailComposer and finishes the activity. Actions 0 and 2 call
 * handleSelectedOption, and any other value falls back to onBackPressed. FeedbackStateHandler
 * creates these listeners with actions 1 and 2.
 */
package app.list

import app.analytics4.logEvent
import events.AdEvent
import events.EventBus
import events.EventParameter
import android.content.res.Configuration
import android.text.Html
import android.view.View
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import java.util.Locale
import mail.MailComposer

internal class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View): Unit = with(activity) {
        when (action) {
            1 -> { // Submit feedback
                EventBus.post(SendFeedbackEvent)
                statusBarHelper.update()
                // When selectedOption is -1 only the analytics event is skipped; the report and
                // email below are still built and sent.
                if (selectedOption != -1) {
                    val locale = Locale.ENGLISH
                    val configuration = resources.configuration
                    // The configuration is copied and forced to English, so the logged issue text
                    // is the same in every device language. The activity's own resources keep
                    // their locale.
                    val config = Configuration(configuration)
                    config.setLocale(locale)

                    val context = createConfigurationContext(config)
                    // The string resource may hold HTML markup, and fromHtml reduces it to plain
                    // text for the event parameter.
                    val option = Html.fromHtml(context.getString(selectedOption), Html.FROM_HTML_MODE_LEGACY).toString()

                    logEvent(AdEvent("RatingSendFeedbackClick", EventParameter("issue", option)))
                }
                val feedback = FeedbackReport(
                    this,
                    selectedOption,
                    comment,
                    getConfig().emailParams,
                    getConfig().rating
                )
                MailComposer.sendEmail(
                    this,
                    getConfig().email,
                    "${feedback.subjectPrefix}-${feedback.subjectSuffix}",
                    feedback.buildReport()
                )
                // finish is called right after sendEmail returns, whatever that call did.
                finish()
            }
            2 -> {
                statusBarHelper.update()
                handleSelectedOption()
            }
            0 -> {
                statusBarHelper.update()
                handleSelectedOption()
            }
            else -> {
                statusBarHelper.update()
                onBackPressed()
            }
        }
    }
}
