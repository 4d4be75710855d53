/*
 * A grouped list-row layout that inflates item_history into itself when constructed, letting the
 * adapter build rows in code.
 */
package app.history.ui

import android.content.Context
import android.util.AttributeSet
import app.list2.GroupedItemLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R

class HistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GroupedItemLayout(context, attrs) {

    init {
        inflate(context, R.layout.item_history, this)
    }
}
