/*
 * Gives every history row fixed side padding and adds bottom padding only to the final row, when
 * the adapter is HistoryViewHolderBinding.
 */
package app.history.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ConfigFormatter

class HistoryItemSpacing : RecyclerView.ItemDecoration() {

    private val bottomSpacing = ConfigFormatter.dpToPx(1, 16f)
    private val sideSpacing = ConfigFormatter.dpToPx(1, 16f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter as? HistoryViewHolderBinding ?: return
        // A row being removed may report NO_POSITION (−1), which matches itemCount − 1 only for an
        // empty list, so such a row gets no bottom space.
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = adapter.itemCount

        val bottom = if (itemPosition == itemCount - 1) bottomSpacing else 0
        outRect.set(sideSpacing, 0, sideSpacing, bottom)
    }
}
