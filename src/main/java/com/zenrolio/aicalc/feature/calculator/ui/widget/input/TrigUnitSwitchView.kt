/*
 * A centred text view, coloured on_surface_variant, that shows the current angle unit. It starts
 * on degrees and changes its label only when setTrigUnit is called.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.math.TrigUnit
import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * Shows the angle unit of the trigonometric functions; a click on it asks the owner to switch
 * the unit.
 */
class TrigUnitSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.on_surface_variant))
        // Degrees is shown until the owner sets the real unit.
        setTrigUnit(TrigUnit.DEGREES)
    }

    fun setTrigUnit(trigUnit: TrigUnit) {
        // The when is exhaustive over TrigUnit, so a new unit fails to compile here until it gets
        // a label string.
        setText(
            when (trigUnit) {
                TrigUnit.DEGREES -> R.string.trig_unit_degrees
                TrigUnit.RADIANS -> R.string.trig_unit_radians
            }
        )
    }
}
