/*
 * Operator key whose icon follows the secondary-mode flag: setSecondaryMode(true) shows
 * keypad_cosh_inv, false shows keypad_cosh.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.util.AttributeSet
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.settings3.SecondaryModeListener

class HyperbolicCosKeypadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : OperatorKeypadButton(context, attrs), SecondaryModeListener {

    override fun setSecondaryMode(secondaryMode: Boolean) {
        // Each call replaces the drawable, so repeating a flag simply reloads the same resource.
        setImageResource(if (secondaryMode) R.drawable.keypad_cosh_inv else R.drawable.keypad_cosh)
    }
}
