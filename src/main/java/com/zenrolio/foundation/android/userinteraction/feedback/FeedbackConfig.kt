package com.zenrolio.foundation.android.userinteraction.feedback

/**
 * The feedback screen's setup: whether it mails the default address, starts with the
 * "how can we help" question, and uses the app's theme.
 */
class FeedbackConfig(
    val useDefaultEmail: Boolean,
    val howCanWeHelpStage: Boolean,
    val useAppTheme: Boolean
) {
    class Builder {
        private var useDefaultEmail = false
        private var howCanWeHelpStage = false
        private var useAppTheme = false

        fun useDefaultEmail() = apply { useDefaultEmail = true }

        fun addHowCanWeHelpStage() = apply { howCanWeHelpStage = true }

        fun useAppTheme() = apply { useAppTheme = true }

        fun build() = FeedbackConfig(useDefaultEmail, howCanWeHelpStage, useAppTheme)
    }
}
