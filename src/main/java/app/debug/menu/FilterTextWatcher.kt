/*
 * Relays each edit of the filter field to EventsHistoryFragment.updateEvents, lowercasing the text
 * and pairing it with the current state of the three checkboxes. Only onTextChanged acts; the
 * before and after callbacks do nothing.
 */
package app.debug.menu

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox

class FilterTextWatcher(
    private val fragment: EventsHistoryFragment,
    private val showAllAdsBox: CheckBox,
    private val showBannerBox: CheckBox,
    private val showAllRedistBox: CheckBox
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Lowercasing here matches updateEvents, which compares against lowercased event names.
        fragment.updateEvents(
            s?.toString()?.lowercase(),
            showAllAdsBox.isChecked,
            showBannerBox.isChecked,
            showAllRedistBox.isChecked,
        )
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
