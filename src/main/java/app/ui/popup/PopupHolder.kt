/*
 * Builds its items once in a vertical layout and attaches them to the popup when show is called.
 * Each item's index is fixed when it is added, and the click listener is looked up at click time.
 */
package app.ui.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * A small menu of text items shown under an anchor view; a click on an item reports its index
 * (the order of addItem) and closes the menu, a touch outside closes it.
 */
class PopupHolder(private val context: Context) {

    /**
     * Public, so callers can dismiss or query the popup directly.
     */
    val popup = PopupWindow(context)

    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private var onItemClick: ((Int) -> Unit)? = null

    fun addItem(resId: Int) {
        // Taken before addView, so items are numbered 0, 1, 2 in order. For example, adding Copy,
        // Share and Delete means a tap on Share reports 1.
        val index = items.childCount
        val padding = context.resources.getDimensionPixelSize(R.dimen.input_layout_horizontal_padding)
        items.addView(TextView(context).apply {
            setText(resId)
            setTextColor(ContextCompat.getColor(context, R.color.on_surface))
            setPadding(padding, padding, padding, padding)
            // The popup is dismissed before the callback runs, so a callback that opens new UI
            // finds the menu already gone.
            setOnClickListener {
                popup.dismiss()
                // The listener is read when the item is clicked, so setOnItemClickListener may be
                // called before or after the items are added.
                onItemClick?.invoke(index)
            }
        })
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun show(anchor: View) {
        popup.contentView = items
        // Focusable and outside-touchable together let the popup take the back key and close on an
        // outside tap.
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        popup.setTouchInterceptor(PopupTouchListener(this, 0))
        // Placed below the anchor's bottom-left corner.
        popup.showAsDropDown(anchor)
    }
}
