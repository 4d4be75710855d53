/*
 * Settings row with an icon, label and toggle that acts as a Checkable whose state lives in the
 * toggle. Every change of the toggle, whether from the user or from setChecked, toggle or
 * setCheckedWithoutAnimation, is reported through onCheckedChangeListener. Icon, label and initial
 * state come from SwitchSetting attributes.
 */
package com.zenrolio.aicalc.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import app.ixvonia.ui.AttributionClickListener
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.settings.databinding.ViewSwitchSettingBinding
import theming.selectableItemBackgroundBorderless

internal class SwitchSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Checkable {

    /**
     * Lazy, so binding happens on first use in init, after inflate has created the child views.
     */
    private val binding by lazy { ViewSwitchSettingBinding.bind(this) }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_switch_setting, this)
        background = context.selectableItemBackgroundBorderless()

        setOnClickListener(AttributionClickListener(this, 11))

        // During init the callback is still null, so the initial state set from the attributes
        // below is not reported.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.invoke(isChecked)
        }

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.SwitchSetting, 0, 0)

        binding.icon.setImageResource(attributes.getResourceId(0, 0))
        binding.text.text = attributes.getString(2)
        // The text is at index 2 and the checked flag at index 1; unchecked is the default.
        binding.toggle.isChecked = attributes.getBoolean(1, false)

        attributes.recycle()
    }

    /**
     * Called only when the state actually changes, because the toggle reports only real changes.
     */
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    override fun isChecked(): Boolean {
        return binding.toggle.isChecked
    }

    override fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    /**
     * The state change still reaches onCheckedChangeListener; only the toggle's transition
     * animation is skipped by jumping its drawables to the end state.
     */
    fun setCheckedWithoutAnimation(checked: Boolean) {
        isChecked = checked
        binding.toggle.jumpDrawablesToCurrentState()
    }

    override fun toggle() {
        binding.toggle.toggle()
    }
}
