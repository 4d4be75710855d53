/*
 * Horizontal row that shows one currency's flag, code and expression text. It is inflated from
 * view_currency_layout and filled by setCurrencyState. Taps on the currency and expression
 * containers go to CurrencyLayoutClickListener, and touches on the expression container go to
 * ExpressionTouchListener. This row is passed to each listener and to the GestureListener of
 * gestureDetector.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.converter.databinding.ViewCurrencyLayoutBinding
import app.converter.ui.ExpressionTouchListener
import currency.Currency
import currencyconverter.CurrencyState
import app.converter.ui.CurrencyLayoutClickListener
import app.converter.ui.GestureListener
import ui.viewbinding.viewGroupViewBinding
import ui.viewbinding2.ViewBindingBinder as ViewBindingFactory

@SuppressLint("ClickableViewAccessibility")
class CurrencyLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    // The binding is first read inside init, after the inflate call has attached the children it
    // looks up.
    private val binding by
        viewGroupViewBinding {
                ViewBindingFactory(ViewCurrencyLayoutBinding::class.java).bind(this)
        }
    internal val gestureDetector =
        GestureDetector(context, GestureListener(this, 0))
    var onCurrencyClicked: (() -> Unit)? = null
    var onExpressionClicked: (() -> Unit)? = null
    // Unset until setCurrencyState runs, so reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var currency: Currency
        private set

    init {
        orientation = HORIZONTAL
        checkNotNull(
            LayoutInflater.from(this.context).inflate(R.layout.view_currency_layout, this, true)
        ).also {
            binding.expressionContainer.setOnTouchListener(ExpressionTouchListener(this, 1))
            binding.currencyContainer.setOnClickListener(
                CurrencyLayoutClickListener(this, 0)
            )
            binding.expressionContainer.setOnClickListener(
                CurrencyLayoutClickListener(this, 1)
            )
        }
    }

    fun setCurrencyState(currencyState: CurrencyState) {
        // Setting isSelected on a ViewGroup also passes the selected state on to its children.
        isSelected = currencyState.selected
        currency = currencyState.currency
        binding.currencyCode.text = currencyState.currency.code
        binding.currencyIcon.setCurrency(currencyState.currency)
        binding.currencyInput.text = currencyState.expression
    }
}
