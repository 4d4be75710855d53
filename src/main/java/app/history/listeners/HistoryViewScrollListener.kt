/*
 * Forwards every scroll of the RecyclerView to the HistoryView's scrollChanged callback, passing
 * the list itself and dropping the dx and dy offsets.
 */
package app.history.listeners

import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView

internal class HistoryViewScrollListener(
    private val view: HistoryView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.scrollChanged?.invoke(recyclerView)
    }
}
