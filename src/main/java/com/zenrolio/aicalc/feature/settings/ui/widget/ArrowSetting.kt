/*
 * Horizontal settings row that inflates its own layout and shows an icon and label taken from
 * ArrowSetting attributes, with a borderless selectable background for touch feedback.
 */
package com.zenrolio.aicalc.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.settings.databinding.ViewArrowSettingBinding
import theming.selectableItemBackgroundBorderless

internal class ArrowSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lazy, so binding happens on first use in init, after inflate has added the child views it
     * looks up.
     */
    private val binding by lazy { ViewArrowSettingBinding.bind(this) }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_arrow_setting, this)
        background = context.selectableItemBackgroundBorderless()
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ArrowSetting, 0, 0)

        // A missing icon attribute yields resource id 0, which leaves the image empty.
        binding.icon.setImageResource(attributes.getResourceId(0, 0))
        binding.text.text = attributes.getString(1)

        attributes.recycle()
    }
}
