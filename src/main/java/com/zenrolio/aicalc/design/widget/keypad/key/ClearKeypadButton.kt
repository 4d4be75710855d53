/*
 * Keypad key with the clear_button fill color and an icon tinted digit_dark once at construction.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R

class ClearKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KeypadButton(context, attrs, context.getColor(R.color.clear_button)) {
    init {
        // Nothing in this class changes the tint afterwards.
        imageTintList = context.getColorStateList(R.color.digit_dark)
    }
}
