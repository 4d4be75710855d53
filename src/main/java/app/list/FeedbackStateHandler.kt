/*
 * A single callback whose meaning is set by step. Step 0 takes an Int option id, enables the
 * button, stores the id and may flag that an issue was chosen. Step 1 takes a Boolean and relabels
 * the button as submit or next, attaching a FeedbackClickListener with action 1 or 2. Any other
 * step stores the comment String. Each cast throws if value has a different type.
 */
package app.list

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.IssueStage

class FeedbackStateHandler(private val activity: FeedbackActivity, private val step: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = activity.run {
        when (step) {
            0 -> {
                val optionId = value as Int
                binding.button.setEnabled(true)
                selectedOption = optionId
                statusBarHelper.update()
                // The flag is set either when the stage mapped to this id is an IssueStage or when
                // the id is the issue string resource itself.
                if ((getConfig().stages[optionId] is IssueStage ||
                        optionId == R.string.feedback_i_experienced_an_issue)
                ) { // Store what user faced an issue
                    // A new FeedbackSettingsStore is created for each write. This code only ever
                    // sets the flag to true and never clears it.
                    FeedbackSettingsStore().issueWasSelected = true
                }
            }

            1 -> {
                val isSubmitButton = value as Boolean
                if (isSubmitButton) {
                    binding.button.text = getString(R.string.rating_submit)
                    binding.button.setOnClickListener(FeedbackClickListener(this, 1))
                } else {
                    binding.button.text = getString(R.string.feedback_next)
                    binding.button.setOnClickListener(FeedbackClickListener(this, 2))
                }
            }

            else -> {
                val comment = value as String
                this.comment = comment
                // A comment made only of whitespace, such as "  ", disables the button.
                binding.button.setEnabled(!comment.isBlank())
            }
        }
    }
}
