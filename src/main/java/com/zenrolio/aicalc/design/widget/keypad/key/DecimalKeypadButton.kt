/*
 * Key on the surface_bright fill whose icon shows the decimal separator, replaced each time
 * setDecimalSymbol receives a DecimalSymbol.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.settings3.DecimalSymbol
import app.settings3.DecimalSymbolListener

class DecimalKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KeypadButton(context, attrs, context.getColor(R.color.surface_bright)), DecimalSymbolListener {

    override fun setDecimalSymbol(decimalSymbol: DecimalSymbol) {
        // This when expression has no else branch, so a new DecimalSymbol entry will not compile
        // until it is given a drawable here.
        setImageResource(
            when (decimalSymbol) {
                DecimalSymbol.POINT -> R.drawable.keypad_point
                DecimalSymbol.COMMA -> R.drawable.keypad_comma
            }
        )
    }
}
