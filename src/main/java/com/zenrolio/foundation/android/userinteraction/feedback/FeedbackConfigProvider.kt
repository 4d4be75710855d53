/*
 * An application-side factory of the FeedbackConfig used by the feedback flow.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

/**
 * Implemented by the application: the feedback screen's configuration.
 */
interface FeedbackConfigProvider {
    fun createFeedbackConfig(): FeedbackConfig
}
