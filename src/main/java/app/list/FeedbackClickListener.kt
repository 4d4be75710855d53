package app.list

import analytics.AdEvent
import analytics.EventParameter
import android.content.res.Configuration
import android.text.Html
import android.view.View
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import interaction.InteractionEvents
import java.util.Locale
import mail.MailComposer
import tracking.AnalyticsTracker

/**
 * action picks the behaviour: 1 submits, 0 and 2 handle the selected option, others go back.
 */
internal class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View): Unit = with(activity) {
        when (action) {
            1 -> { // Submit feedback
                InteractionEvents.send(SendFeedbackEvent)
                statusBarHelper.update()
                // -1 means no option was chosen, so the rating event is skipped but the email
                // still goes out.
                if (selectedOption != -1) {
                    val locale = Locale.ENGLISH
                    val configuration = resources.configuration
                    // The option text is resolved in an English copy of the configuration so the
                    // logged issue does not depend on the user's language.
                    val config = Configuration(configuration)
                    config.setLocale(locale)

                    val context = createConfigurationContext(config)
                    val option = Html.fromHtml(context.getString(selectedOption), Html.FROM_HTML_MODE_LEGACY).toString()

                    AnalyticsTracker.logEvent(AdEvent("RatingSendFeedbackClick", EventParameter("issue", option)))
                }
                val feedback = FeedbackMessage(
                    this,
                    selectedOption,
                    comment,
                    config.appInfo,
                    config.extraInfo
                )
                MailComposer.sendEmail(
                    this,
                    config.email,
                    "${feedback.subjectPrefix}-${feedback.subjectSuffix}",
                    feedback.buildBody()
                )
                // Finishes after handing off to the mail composer, so the user leaves this screen.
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
