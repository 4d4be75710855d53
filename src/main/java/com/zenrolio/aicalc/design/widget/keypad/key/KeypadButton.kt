/*
 * Base for the keypad keys: an image view with a ripple over a recolorable fill, clipped to a
 * rounded outline whose radius depends on mode. Construction reads mode and key from the
 * KeypadButton styleable, attaching to a window loads the real radius, and SavedState carries mode
 * through save and restore.
 */
package com.zenrolio.aicalc.design.widget.keypad.key

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.R.attr
import androidx.appcompat.widget.AppCompatImageView
import keypad.CalculatorKey
import keypad.KeypadMode
import theming.resolveColorStateList

abstract class KeypadButton(
    context: Context,
    attrs: AttributeSet?,
    @ColorInt color: Int
) : AppCompatImageView(context, attrs) {
    /**
     * Starts as SCIENTIFIC and is then overwritten in init from the styleable; assigning it later
     * does not update cornerSize by itself.
     */
    var mode: KeypadMode = KeypadMode.SCIENTIFIC

    /**
     * The key this button sends, from the keypadValue attribute (a CalculatorKey ordinal).
     */
    val key: CalculatorKey

    // The radii are not loaded yet at this point, so this starts at 0 until the view is attached.
    var cornerSize: Float = cornerRadiusFor(mode)
        set(value) {
            field = value
            // Makes the outline provider run again so the clip uses the new radius.
            invalidateOutline()
        }

    /**
     * Kept as a field so setBackgroundColor can recolor the fill inside the ripple.
     */
    private val backgroundDrawable = ColorDrawable(color)

    constructor(context: Context, @ColorInt color: Int) : this(context, null, color)

    init {
        isClickable = true
        isSoundEffectsEnabled = false
        val rippleColor = context.resolveColorStateList(attr.colorControlHighlight)
        background = RippleDrawable(rippleColor, backgroundDrawable, null)
        val a = context.obtainStyledAttributes(attrs, R.styleable.KeypadButton, 0, 0)
        // If the attribute is absent, the current mode is kept; a value outside the KeypadMode
        // entries range throws.
        mode = KeypadMode.entries[a.getInteger(0, mode.ordinal)]
        // If the attribute is absent, the first CalculatorKey entry is used.
        key = CalculatorKey.entries[a.getInteger(1, 0)]
        // The outline rounds both the ripple and the image to the cornerSize radius.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerSize)
            }
        }
        a.recycle()
    }

    private val cornerRadiusBasic: Float = context.resources.getDimension(R.dimen.keypad_button_corner_radius_basic)
    private val cornerRadiusScientific: Float = context.resources.getDimension(R.dimen.keypad_button_corner_radius_scientific)

    fun cornerRadiusFor(mode: KeypadMode): Float {
        return when(mode) {
            KeypadMode.BASIC -> cornerRadiusBasic
            KeypadMode.SCIENTIFIC -> cornerRadiusScientific
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // By this point the radius fields are loaded, so this replaces the zero set during
        // construction.
        cornerSize = cornerRadiusFor(mode)
    }

    final override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable !is SavedState) {
            super.onRestoreInstanceState(parcelable)
        } else {
            super.onRestoreInstanceState(parcelable.superState)
            mode = KeypadMode.fromId(parcelable.modeId)
            // Recomputed because the restored mode does not update cornerSize by itself.
            cornerSize = cornerRadiusFor(mode)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            modeId = mode.id
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Recolors only the inner fill and leaves the ripple background in place.
        backgroundDrawable.color = color
    }

    class SavedState : BaseSavedState {
        /**
         * The parcel constructor reads this value in the same order that writeToParcel writes it.
         */
        var modeId = 1
        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            modeId = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(modeId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
