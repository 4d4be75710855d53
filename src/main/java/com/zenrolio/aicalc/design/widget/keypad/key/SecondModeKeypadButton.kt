/*
 * Operator key that shows the secondary-mode flag through its colors instead of its icon: a
 * primary fill with digit_dark tint when on, and surface_container with digit_light when off.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.settings3.SecondaryModeListener

class SecondModeKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : OperatorKeypadButton(context, attrs), SecondaryModeListener {

    override fun setSecondaryMode(secondaryMode: Boolean) {
        if (secondaryMode) {
            setBackgroundColor(context.getColor(R.color.primary))
            imageTintList = context.getColorStateList(R.color.digit_dark)
        } else {
            // surface_container is the same fill OperatorKeypadButton starts with, so turning the
            // flag off restores the initial look.
            setBackgroundColor(context.getColor(R.color.surface_container))
            imageTintList = context.getColorStateList(R.color.digit_light)
        }
    }
}
