/*
 * Passes the whole text of the watched field to the owning fragment after every edit; the other
 * two callbacks do nothing.
 */
package app.list

import android.text.Editable
import android.text.TextWatcher
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackFragment

class MessageTextWatcher(private val owner: FeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the owner as the string "null", since Kotlin's toString on null
        // returns it.
        owner.onActionListener(s.toString())
    }
}
