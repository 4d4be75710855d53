/*
 * Builds a horizontal row of equal-width buttons, one per BottomTab entry, framed by fixed-width
 * spacers, and reports taps through onItemClick. Buttons are kept in itemViews at construction so
 * updateSelection can toggle their selected state, and labels and icons come from the private
 * mappings below.
 */
package com.zenrolio.aicalc.design.widget.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calculator.ai.scientific.photo.maths.solver.free.R
import androidx.core.content.ContextCompat
import app.ui3.BottomTabButton

class BottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_spacing)

    private val itemViews = mutableMapOf<BottomTab, View>()

    var onItemClick: ((BottomTab) -> Unit)? = null

    init {
        fun addSpacer() {
            addView(Space(context).apply { layoutParams = LayoutParams(spacing, 0) })
        }

        addSpacer()

        // With three entries the children are spacer, tab, spacer, tab, spacer, tab, spacer. That
        // gives four fixed-width spacers, and the three tabs share the remaining width equally
        // through weight 1 and zero width.
        BottomTab.entries.forEachIndexed { index, item ->
            BottomTabButton(context).apply {
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f }
                // checkNotNull throws IllegalStateException if the drawable cannot be loaded, so a
                // bad icon mapping fails during construction.
                setIcon(checkNotNull(ContextCompat.getDrawable(context, item.iconResId)))
                setText(context.getString(item.title))
                itemViews[item] = this
                // onItemClick is read at tap time, so a listener assigned after construction still
                // receives clicks.
                setOnClickListener { onItemClick?.invoke(item) }
                this@BottomNavigation.addView(this)
            }
            if (index < BottomTab.entries.lastIndex) {
                addSpacer()
            }
        }

        addSpacer()
    }

    /**
     * Marks exactly one tab selected; a tab not in the map is never selected, and passing any
     * value clears all others (null clears them all).
     */
    fun updateSelection(selectedItem: BottomTab?) {
        itemViews.forEach { (item, view) ->
            view.isSelected = item == selectedItem
        }
    }
}

/**
 * The when is used as an expression over every entry, so adding a BottomTab entry without a title
 * or icon here fails to compile.
 */
private val BottomTab.title
    @StringRes get() = when (this) {
        BottomTab.CALCULATE -> R.string.tab_title_calculator
        BottomTab.CONVERSION -> R.string.tab_title_converter
        BottomTab.SOLVE -> R.string.tab_title_solver
    }

private val BottomTab.iconResId
    @DrawableRes get() = when (this) {
        BottomTab.CALCULATE -> R.drawable.ic_calculator
        BottomTab.CONVERSION -> R.drawable.ic_converter
        BottomTab.SOLVE -> R.drawable.ic_solver
    }
