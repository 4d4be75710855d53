/*
 * After inflation, moves the currencies block down by the context's top inset and pads the bottom
 * of the keypad by its bottom inset. Both child ids must exist in the inflated layout.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import insets.bottomInset
import insets.topInset

class ConverterLayout

@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    // This runs once the children have been inflated, so findViewById can reach them.
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<View>(R.id.currencies_layout).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = this@ConverterLayout.context.topInset
            // Assigning layoutParams back, rather than only changing the object, makes the view
            // request a new layout with the new top margin.
            layoutParams = params
        }

        // Bottom inset pads the bottom of the keypad; its top, left and right padding are kept
        // as inflated.
        findViewById<View>(R.id.keypad_layout).apply {
            val bottomPadding = this@ConverterLayout.context.bottomInset
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }
}
