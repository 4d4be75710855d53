/*
 * Text view that reports its text size after each layout, but only when the size differs from the
 * one last seen. The value is stored in an observable delegate whose change hook calls
 * onTextSizeChanged. InputLayout uses this to copy one measured size onto its two fields.
 */
package com.zenrolio.aicalc.feature.calculator.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextSizeAwareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = NO_FLAGS,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr,
) {

    var onTextSizeChanged: ((Float) -> Unit)? = null

    // Reports the laid-out text size to onTextSizeChanged whenever it differs from the last one
    private val lastTextSizeObserver: TextSizeObserver = TextSizeObserver(textSize, this)
    /**
     * The start value is the size at construction, so a first layout that keeps that size reports
     * nothing.
     */
    private var lastTextSize: Float by lastTextSizeObserver

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Writing through the delegate is what triggers the check. If the size goes from 48 px to
        // 36 px, the callback gets 36 once, and later layouts that stay at 36 stay silent.
        lastTextSize = textSize
    }

    private class TextSizeObserver(
        initialValue: Float,
        private val view: TextSizeAwareTextView,
    ) : ObservableProperty<Float>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (oldValue == newValue) {
                return
            }

            view.onTextSizeChanged?.invoke(newValue)
        }
    }

    private companion object {
        /**
         * Zero as the default style attribute means no theme style is applied.
         */
        const val NO_FLAGS = 0
    }
}
