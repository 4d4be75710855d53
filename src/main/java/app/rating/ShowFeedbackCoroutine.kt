/*
 * Moves the rating screen into the feedback flow. It records the FEEDBACK choice, logs the
 * issue-selection event, then grows the background view to the size of the content root's first
 * child, disabling the button and suspending until that animation ends. Cancelling the coroutine
 * cancels the animator, and a cancelled animator cancels the coroutine, so the feedback screen
 * opens only after a full expansion. It then merges the screen's config with the application's
 * feedback config and starts FeedbackActivity without a transition.
 */
package app.rating

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import animations.ViewHeightUpdater
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.analytics4.logEvent
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import events.AdEvent
import events.EventParameter
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun showFeedback(screen: EmpowerRatingScreen, rating: Int) {
    with(screen) {
        ratingSettings.storage.putInt(RatingChoice.FEEDBACK.value, "RATING_USER_CHOICE")

        logEvent(
            AdEvent(
                "RatingEmpowerSelectIssueShow",
                EventParameter.of(rating, "rating"),
            )
        )

        // Height runs from the background's current height to the content root child's height, and
        // ViewHeightUpdater receives each step.
        val animator = ValueAnimator.ofInt(*intArrayOf(
            screen.backgroundView.height,
            (ActivityCompat.requireViewById<View>(screen, android.R.id.content) as ViewGroup).getChildAt(
                0
            ).height
        )).apply {
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener(ViewHeightUpdater(screen, 3))
        }

        val baseWidth = screen.backgroundView.width
        // Width shares the same animator through its fraction, so both sizes reach the target
        // together. A negative range shrinks the view.
        val widthRange = (ActivityCompat.requireViewById<View>(screen, android.R.id.content) as ViewGroup).getChildAt(0).width - baseWidth
        animator.addUpdateListener(
            RatingWidthAnimator(
                screen = screen,
                fromWidth = baseWidth,
                widthRange = widthRange,
            )
        )

        screen.button.isEnabled = false
        animator.start()

        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { animator.cancel() }
            animator.addListener(AnimationEndResumer(continuation))
        }

        // The current rating is appended as the last email parameter.
        val emailParams = screen.config.emailParams.toMutableList()

        emailParams.add(screen.rating.toString())

        // The application must implement FeedbackConfigProvider, since stages, email and theme
        // come from it.
        val appFeedbackConfig = (this.application as FeedbackConfigProvider).createFeedbackConfig()

        val feedbackConfig = FeedbackConfig(
            isDarkTheme = screen.config.isDarkTheme,
            isVibrationEnabled = screen.config.isVibrationEnabled,
            isSoundEnabled = screen.config.isSoundEnabled,
            openEmailDirectly = screen.config.openEmailDirectly,
            isRtl = true,

            emailParams = emailParams,
            purchaseConfig = screen.config.purchaseInput,
            rating = screen.rating,
            stages = appFeedbackConfig.stages,
            email = appFeedbackConfig.email,
            theme = appFeedbackConfig.theme,
            isSingleFeedbackStage = appFeedbackConfig.isSingleFeedbackStage,
        )

        FeedbackActivity.start(screen, feedbackConfig)
        screen.overridePendingTransition(0, 0)
        screen.finish()
    }
}
