/*
 * Routes a click either to the HistoryView's menu callback or to its item callback, passing along
 * the item this listener was made for.
 */
package app.history.listeners

import android.view.View
import app.history2.HistoryItem
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView

internal class HistoryViewClickListener(
    private val view: HistoryView,
    private val item: HistoryItem,
    private val kind: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Only kind 0 opens the menu; any other value, such as 1 or -1, counts as an item click,
        // and a null callback makes the click do nothing.
        when (kind) {
            0 -> view.onMenuClick?.invoke(it, item)
            else -> view.onItemClick?.invoke(item)
        }
    }
}
