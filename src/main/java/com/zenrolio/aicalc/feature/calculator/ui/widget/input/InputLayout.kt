/*
 * Compound view that stacks the expression field, result field, memory indicator and trig unit
 * switch, and exposes them to the screen through plain setters and callback properties. At
 * construction it inflates its layout into itself, adjusts padding and points the child fields'
 * copy, paste and menu callbacks at InputCallback objects bound to this layout. A shared text size
 * view keeps both fields at one pixel size. showMenu builds a popup whose item positions map to
 * the target field's copy and paste callbacks.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.calculator.databinding.ViewInputLayoutBinding
import input.InputCallback
import input.InputLayoutHandler
import input.InputMode
import input.InputTarget
import app.math.TrigUnit
import app.ui.popup.PopupHolder
import views.setOnLongClickAction

class InputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = NO_FLAGS,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {

    internal val binding: ViewInputLayoutBinding

    var onTrigUnitClick: (() -> Unit)? = null

    var onResultCopyClick: (() -> Unit)? = null

    var onExpressionCopyClick: (() -> Unit)? = null

    var onExpressionPasteClick: (() -> Unit)? = null

    var onMenuShowRequest: ((InputTarget) -> Unit)? = null

    init {
        // With this as root, the inflated children attach directly to the layout, which bind(this)
        // then needs to find its views.
        LayoutInflater.from(context).inflate(
            R.layout.view_input_layout,
            this,
        )
        binding = ViewInputLayoutBinding.bind(this)

        val horizontalPadding = context
            .resources
            .getDimensionPixelSize(R.dimen.input_layout_horizontal_padding)
        // The top and bottom padding are added together, and the sum goes on each side; for
        // example 8 px top and 4 px bottom become 12 px on both.
        val verticalPadding = paddingTop + paddingBottom
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )

        with(binding) {
            trigUnitSwitch.setOnClickListener {
                onTrigUnitClick?.invoke()
            }
            // Each child callback is a separate InputCallback bound to this layout and told apart
            // only by its index.
            expressionContainer.setOnLongClickAction(InputLayoutHandler(this@InputLayout, 0))
            resultField.run {
                onCopyClick = InputCallback(this@InputLayout, 0)
                onMenuShowRequest = InputCallback(this@InputLayout, 4)
            }
            expressionField.run {
                onCopyClick = InputCallback(this@InputLayout, 1)
                onPasteClick = InputCallback(this@InputLayout, 2)
                onMenuShowRequest = InputCallback(this@InputLayout, 3)
            }
            // Both fields take whatever pixel size the measuring view reports, so they always
            // render at the same size.
            textSizeView.onTextSizeChanged = { textSize ->
                resultField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                expressionField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
    }

    fun setExpression(expression: CharSequence) {
        binding.expressionField.setText(expression, TextView.BufferType.SPANNABLE)
    }

    fun setInputMode(inputMode: InputMode) {
        binding.expressionField.inputMode = inputMode
        binding.resultField.inputMode = inputMode

        // The cast holds only while expressionContainer is a direct child of this
        // ConstraintLayout. Assigning layoutParams back is what makes the new height fraction take
        // effect.
        val paramsExpression = binding.expressionContainer.layoutParams as LayoutParams
        // The expression area takes 36.5% of the layout's height while typing and shrinks to 18%
        // when a result is shown.
        paramsExpression.matchConstraintPercentHeight = when (inputMode) {
            InputMode.INPUT -> 0.365f
            InputMode.RESULT -> 0.18f
        }
        binding.expressionContainer.layoutParams = paramsExpression
    }

    fun setMemoryVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's space, so nearby views do not move when
        // memory is cleared.
        binding.memoryIndicator.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setMemoryValue(memoryValue: CharSequence) {
        binding.memoryIndicator.setMemoryValue(memoryValue)
    }

    fun setResult(result: CharSequence) {
        binding.resultField.setText(result)
    }

    fun setResultCopyable(isCopyable: Boolean) {
        binding.resultField.contextMenuEnabled = isCopyable
    }

    fun setTrigUnit(trigUnit: TrigUnit) {
        binding.trigUnitSwitch.setTrigUnit(trigUnit)
    }

    fun setTrigUnitVisible(isVisible: Boolean) {
        binding.trigUnitSwitch.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A new popup is built and anchored to the target field on every call. Item positions follow
     * the order of addItem, so 0 is copy and 1 is paste, and the result menu offers only copy.
     */
    fun showMenu(menuType: InputTarget) {
        when (menuType) {
            InputTarget.EXPRESSION -> binding.expressionField.run {
                PopupHolder(context).apply {
                    addItem(resId = R.string.copy)
                    addItem(resId = R.string.paste)
                    setOnItemClickListener {
                        when (it) {
                            0 -> onCopyClick?.invoke()
                            1 -> onPasteClick?.invoke()
                        }
                    }
                    show(this@run)
                }
            }

            InputTarget.RESULT -> binding.resultField.run {
                PopupHolder(context).apply {
                    addItem(resId = R.string.copy)
                    setOnItemClickListener {
                        when (it) {
                            0 -> onCopyClick?.invoke()
                        }
                    }
                    show(this@run)
                }
            }
        }
    }

    private companion object {
        /**
         * Zero as the default style attribute means no theme style is applied.
         */
        const val NO_FLAGS = 0
    }
}
