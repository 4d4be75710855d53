/*
 * RecyclerView that sets itself up as a vertical currency list with grouped dividers and slide
 * animations, and forwards row clicks through onCurrencyClicked.
 */
package com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.currency.ui.CurrencyItem
import app.list2.GroupedItemDecoration
import app.list2.SlideItemAnimator

class CurrenciesList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)

        itemAnimator = SlideItemAnimator().apply {
            // Change notifications, such as the adapter's full rebind, update rows in place
            // without a change animation.
            supportsChangeAnimations = false
        }

        addItemDecoration(
            GroupedItemDecoration(
                dividerColor = context.getColor(R.color.item_currency_divider)
            )
        )

        adapter = CurrenciesAdapter().apply {
            onItemClick = { holder, item ->
                holder.itemView.setOnClickListener {
                    this@CurrenciesList.onCurrencyClicked?.invoke(item)
                }
            }
        }
    }

    var onCurrencyClicked: ((CurrencyItem) -> Unit)? = null
}
