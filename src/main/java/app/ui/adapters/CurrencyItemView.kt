/*
 * A grouped list row that fills itself with the item_currency layout when it is constructed.
 */
package app.ui.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.list2.GroupedItemLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R

class CurrencyItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : GroupedItemLayout(context, attrs) {
	
	init {
		// Passing this view as the attached root makes it the parent of the layout's children.
		checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.item_currency, this, true))
	}
}
