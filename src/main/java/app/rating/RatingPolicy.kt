/*
 * Decides whether to show the rating prompt and which attempt tier it counts as. Stored values are
 * read once at construction, so an instance reflects the preferences as they were then. evaluate
 * checks ordered rules and returns at the first match. ratingSettings must be a RatingPreferences
 * and the launch tracker an AppLifecycleTracker, since both are cast.
 */
package app.rating

import app.analytics.AppLifecycleTracker
import app.analytics.LaunchTracker
import app.core.App
import app.list.FeedbackSettings
import app.list.FeedbackSettingsStore
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class RatingPolicy @JvmOverloads constructor(
    ratingConfig: RatingConfig,
    val feedbackSettings: FeedbackSettings = FeedbackSettingsStore(),
    val ratingSettings: RatingSettings = RatingPreferences(
        userSettingsPrefix = ratingConfig.persistenceScope,
    ),
    userSettings: LaunchTracker = App.getInstance().appLifecycleTracker
) {
    companion object {
        val MIN_STORE_TIME = 15.seconds
        val MAX_STORE_TIME = 3.minutes

        /**
         * True once now is past date plus the given days. For example, 2 days needs 172,800,000 ms
         * to have passed. The Long constant keeps the product from overflowing Int.
         */
        @JvmStatic
        fun hasElapsedDays(days: Int, date: Date): Boolean {
            val diffInMillis = days * 86_400_000L
            val diffTime = date.time + diffInMillis
            return Date().after(Date(diffTime))
        }
    }

    val disabled = ratingConfig.showAlways
    val ratingValue = (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_VALUE")
    val screenDisplayed = (ratingSettings as RatingPreferences).storage.getBoolean("RATING_SCREEN_DISPLAYED", false)
    /**
     * With no stored shown date this defaults to now, so day checks against it fail until a date
     * is saved.
     */
    val shownDate = Date((ratingSettings as RatingPreferences).storage.getLong("RATING_SHOWN_DATE", System.currentTimeMillis()))
    val shownLaunchNumber = (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_SHOWN_LAUNCH_NUMBER")
    val storeTime = (ratingSettings as RatingPreferences).storage.getLong("RATING_STORE_TIME", 0L).milliseconds
    val launchCount = userSettings.launchCount()
    /**
     * A missing first-launch time becomes the epoch, which counts as long elapsed.
     */
    val firstLaunchDate = Date((userSettings as AppLifecycleTracker).preferences.getLong("application.firstLaunchTime", 0L))
    val exceptionThrown = (userSettings as AppLifecycleTracker).preferences.getBoolean("application.exception_thrown", false)
    val algorithmParams = ratingConfig.algorithmParams

    fun evaluate(): RatingState {
        if (disabled) {
            return RatingState(true, attempt = -1)
        }

        if (exceptionThrown) {
            return RatingState(false, attempt = -1)
        }

        if (feedbackSettings.issueWasSelected) {
            return RatingState(false, attempt = -1)
        }

        if (ratingValue in 1 until 5) {
            return RatingState(isPromptDue(algorithmParams.sessionsAfter4Stars, algorithmParams.daysAfter4Stars), attempt = -1)
        }

        if (ratingValue == 5) {
            // When the recorded store time lies between 15 s and 3 min inclusive, a five-star user
            // is not prompted.
            if (storeTime >= MIN_STORE_TIME && storeTime <= MAX_STORE_TIME) {
                return RatingState(false, attempt = -1)
            }

            return RatingState(isPromptDue(algorithmParams.sessionsAfter5Stars, algorithmParams.daysAfter5Stars), attempt = -1)
        }

        // Prompts users who have not yet seen the screen, once they have 5 launches and 2 days
        // since first launch.
        if (launchCount >= 5 && hasElapsedDays(2, firstLaunchDate) && !screenDisplayed) {
            return RatingState(true, attempt = -1)
        }

        if (hasElapsedDays(90, shownDate)) {
            return RatingState(true, attempt = -1)
        }

        // Tiers run from the highest down, so the most advanced due tier wins. For example, with
        // no earlier rule matching, take shownLaunchNumber 3, launchCount 14, shown 6 days ago and
        // stored attempt 1. Tiers 4 and 3 need 33 and 23 launches, while tier 2 needs 13 launches
        // and 5 days, so attempt 2 is returned.
        if (isPromptDue(30, 30) && (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_ATTEMPT") < 4) {
            return RatingState(true, attempt = 4)
        }

        if (isPromptDue(20, 10) && (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_ATTEMPT") < 3) {
            return RatingState(true, attempt = 3)
        }

        if (isPromptDue(10, 5) && (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_ATTEMPT") < 2) {
            return RatingState(true, attempt = 2)
        }

        if (isPromptDue(5, 3) && (ratingSettings as RatingPreferences).storage.getInt(0, "RATING_ATTEMPT") < 1) {
            return RatingState(true, attempt = 1)
        }

        return RatingState(false, attempt = -1)
    }

    fun isPromptDue(sessions: Int, days: Int): Boolean {
        val sessionThreshold = shownLaunchNumber + sessions
        val isSessionsDue = launchCount >= sessionThreshold
        return isSessionsDue && hasElapsedDays(days, shownDate)
    }
}
