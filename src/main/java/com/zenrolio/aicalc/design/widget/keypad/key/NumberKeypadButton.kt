/*
 * Keypad key on the surface_bright fill that adds nothing beyond what KeypadButton sets up.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R

class NumberKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KeypadButton(context, attrs, context.getColor(R.color.surface_bright))
