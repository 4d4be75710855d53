/*
 * Parcelable stage types of the feedback flow: a sealed base holding the title string id, with
 * question, free-text and issue variants. Each subclass passes its own title up, so
 * getStageTitleRes returns the id it was constructed with.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One page of the feedback screen, shown by FeedbackFragment under its title.
 */
sealed class TitledStage(@StringRes val titleRes: Int) : Parcelable {
    fun getStageTitleRes() = titleRes
}

/** A question with one answer to pick (string ids). */
@Parcelize
class QuestionStage(private val title: Int, val questionTextItemsRes: List<Int>) : TitledStage(title)

/** A free text to write. */
@Parcelize
class InputStage(private val title: Int) : TitledStage(title)

/** A free text describing an issue; choosing it marks that the user had an issue. */
@Parcelize
class IssueStage(private val title: Int) : TitledStage(title)
