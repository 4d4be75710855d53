/*
 * Sizes the calculator screen around system insets once its children are inflated: the input area
 * is pushed down by the top inset, and the keypad is padded by the bottom inset above and below.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import insets.bottomInset
import insets.topInset

class CalculatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inputLayout: View = findViewById(R.id.input_layout)
        val inputLayoutParams = inputLayout.layoutParams as LayoutParams
        // Reassigning layoutParams requests a new layout, so the changed margin takes effect.
        inputLayoutParams.topMargin = context.topInset
        inputLayout.layoutParams = inputLayoutParams

        val keypadLayout: View = findViewById(R.id.keypad_layout)
        // The same bottom inset becomes both the top and the bottom padding.
        val verticalPadding = context.bottomInset
        // Both sides get the sum of the current left and right padding
        val horizontalPadding = keypadLayout.paddingLeft + keypadLayout.paddingRight
        keypadLayout.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

}
