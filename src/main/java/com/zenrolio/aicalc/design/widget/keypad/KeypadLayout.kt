/*
 * Hosts one calculator keypad whose keys switch between a basic and a scientific arrangement by
 * applying constraint sets to a single inflated scientific layout. Construction reads the starting
 * mode from XML, adds the layout, applies that mode, then wires every KeypadButton to onKeyClick.
 * Later calls to setMode, setDecimalSymbol and setSecondaryMode fan out to button lists collected
 * lazily from the view tree.
 */
package com.zenrolio.aicalc.design.widget.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.descendants
import androidx.transition.TransitionManager
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.design.databinding.IncludeKeypadBasicBinding
import com.zenrolio.aicalc.design.databinding.IncludeKeypadScientificBinding
import com.zenrolio.aicalc.design.widget.keypad.key.KeypadButton
import app.animation2.KeypadTransition
import keypad.CalculatorKey
import keypad.KeypadMode
import app.settings3.DecimalSymbol
import app.settings3.DecimalSymbolListener
import app.settings3.SecondaryModeListener

class KeypadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Keys that are hidden when the basic layout constraints are applied
    private val keyIds = listOf(
        R.id.keypad_cbrt,
        R.id.keypad_factorial,
        R.id.keypad_x2,
        R.id.keypad_invert,
        R.id.keypad_ln,
        R.id.keypad_pi,
        R.id.keypad_sin,
        R.id.keypad_2nd,
        R.id.keypad_cos,
        R.id.keypad_e,
        R.id.keypad_log10,
        R.id.keypad_xn,
        R.id.keypad_x3,
        R.id.keypad_sqrt,
        R.id.keypad_tan,
        R.id.keypad_sinh,
        R.id.keypad_cosh,
        R.id.keypad_tanh,
        R.id.keypad_mc,
        R.id.keypad_m_plus,
        R.id.keypad_m_minus,
        R.id.keypad_mr
    )

    private val scientificBinding: IncludeKeypadScientificBinding
    private val scientificRoot: ConstraintLayout
    private val basicConstraints: ConstraintSet
    private val scientificConstraints: ConstraintSet

    /**
     * These lazy lists are cached on first use, which happens in setMode during init after
     * scientificRoot is added; read any earlier, they would stay empty.
     */
    private val buttons by lazy { descendants.filterIsInstance<KeypadButton>().toList() }
    private val secondaryModeAwareButtons by lazy { descendants.filterIsInstance<SecondaryModeListener>().toList() }
    private val decimalSymbolAwareButtons by lazy { descendants.filterIsInstance<DecimalSymbolListener>().toList() }

    private var mode = KeypadMode.SCIENTIFIC
    private val transition = KeypadTransition()

    var onKeyClick: ((CalculatorKey) -> Unit)? = null

    init {
        // The basic layout is inflated only so its constraints can be cloned and is never
        // attached, so its view ids must match those in the scientific layout for applyTo to move
        // the same keys.
        val basicRoot = IncludeKeypadBasicBinding.inflate(LayoutInflater.from(context)).root
        scientificBinding = IncludeKeypadScientificBinding.inflate(LayoutInflater.from(context))
        scientificRoot = scientificBinding.rootView

        basicConstraints = ConstraintSet().apply {
            clone(basicRoot)
            keyIds.forEach { id -> setVisibility(id, View.GONE) }
        }
        scientificConstraints = ConstraintSet().apply {
            clone(scientificRoot)
        }

        // Forced left to right so the key grid is not mirrored under right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR

        context.obtainStyledAttributes(attrs, R.styleable.KeypadLayout, 0, 0).apply {
            // When the attribute at index 0 is absent, the current SCIENTIFIC ordinal is kept; a
            // value outside KeypadMode's range throws IndexOutOfBoundsException.
            mode = KeypadMode.entries[getInteger(0, mode.ordinal)]
            recycle()
        }

        addView(scientificRoot)
        setMode(mode, animated = false)

        // onKeyClick is looked up on each click, so it can be assigned after construction.
        val clickListener: (KeypadButton) -> Unit = { button -> onKeyClick?.invoke(button.key) }
        buttons.forEach { button ->
            button.setOnClickListener { clickListener(button) }
        }
    }

    fun setMode(mode: KeypadMode, animated: Boolean) {
        this.mode = mode
        buttons.forEach { it.mode = mode }

        if (animated) {
            // The transition must begin before applyTo so it captures the current positions and
            // animates toward the new constraints.
            TransitionManager.beginDelayedTransition(this, transition)
        }

        when (mode) {
            KeypadMode.BASIC -> basicConstraints.applyTo(scientificRoot)
            KeypadMode.SCIENTIFIC -> scientificConstraints.applyTo(scientificRoot)
        }
    }

    fun setDecimalSymbol(symbol: DecimalSymbol) {
        decimalSymbolAwareButtons.forEach {
            it.setDecimalSymbol(symbol)
        }
    }

    fun setSecondaryMode(secondaryMode: Boolean) {
        secondaryModeAwareButtons.forEach {
            it.setSecondaryMode(secondaryMode)
        }
    }
}
