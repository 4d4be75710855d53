/*
 * Parcelable settings for the feedback flow, plus a builder that fills only the email, the stages
 * and the theme and leaves every other field at its default. The stages map holds the root
 * question under key -1, then maps an answer's string id to the stage that answer leads to. The
 * builder gives only the issue answer a follow-up stage.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StyleRes
import app.core.App
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import kotlinx.parcelize.Parcelize

/**
 * The feedback screen's setup, passed to FeedbackActivity as KEY_CONFIG: its stages (the root
 * question under -1, then one stage per answer's string id), theme, the mail address and
 * parameters, and the rating it was opened with (-1 for none).
 */
@Parcelize
data class FeedbackConfig(
    val isDarkTheme: Boolean? = null,
    val isVibrationEnabled: Boolean? = null,
    val isSoundEnabled: Boolean? = null,
    val openEmailDirectly: Boolean = false,
    val isRtl: Boolean = false,
    val emailParams: List<String> = emptyList(),
    val purchaseConfig: PurchaseConfig? = null,
    val rating: Int = -1,
    val stages: Map<Int, TitledStage> = emptyMap(),
    val email: String? = null,
    @StyleRes val theme: Int = 0,
    val isSingleFeedbackStage: Boolean = false,
    val isNoNeedHelpEnabled: Boolean = false,
) : Parcelable {
    class Builder {
        /**
         * Stays null unless useDefaultEmail is called.
         */
        private var email: String? = null
        /**
         * A LinkedHashMap keeps insertion order, so the root question stays the first entry.
         */
        private val stages = LinkedHashMap<Int, TitledStage>()
        /**
         * This is 0, the config's own default, until useAppTheme is called.
         */
        private var theme = 0

        /** The app's own feedback address. */
        fun useDefaultEmail() = apply { email = App.getInstance().getString(R.string.feedback_email) }

        /**
         * The root question "How can we help?" with its answers; an issue gets a text stage.
         */
        fun addHowCanWeHelpStage() = apply {
            // Calling this again overwrites the same two keys instead of adding stages.
            stages[-1] = QuestionStage(
                R.string.feedback_how_can_we_help,
                listOf(
                    R.string.feedback_i_experienced_an_issue,
                    R.string.feedback_lots_of_annoying_ads,
                    R.string.feedback_i_love_your_app,
                    R.string.feedback_i_dont_need_help,
                )
            )
            // Keyed by the issue answer's string id, so picking that answer leads to the issue
            // text stage.
            stages[R.string.feedback_i_experienced_an_issue] = IssueStage(R.string.feedback_describe_issue)
        }

        fun useAppTheme() = apply { theme = R.style.Theme_App }

        /**
         * Fields the builder does not set keep their defaults, for example rating -1,
         * openEmailDirectly false and purchaseConfig null.
         */
        fun build() = FeedbackConfig(email = email, stages = stages, theme = theme)
    }
}
