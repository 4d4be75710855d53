/*
 * Open base for operator keys: a KeypadButton on the surface_container fill that its subclasses
 * inherit.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R

open class OperatorKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KeypadButton(context, attrs, context.getColor(R.color.surface_container))
