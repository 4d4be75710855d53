/*
 * A FrameLayout that acts as one styled button by wrapping a MaterialButton and a
 * CircularProgressIndicator. The init block reads the RedistButton styleable attributes into the
 * public properties, most of which forward to the inner MaterialButton, and then applies fixed
 * base styling. Assigning state runs applyState, which switches between plain text, text with icon
 * and a centred spinner. It also keeps the inner button's text, icon, clickability and end padding
 * in line with that state. text and icon store their value even while the current state hides it,
 * so a later state change can restore it.
 */
package com.zenrolio.foundation.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import app.drawable.DrawableConstants
import app.drawable.State
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.callbacks2.spring
import theming.resolveColorStateList
import androidx.core.content.ContextCompat as Contexts
import androidx.core.content.res.ResourcesCompat as Fonts
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class RedistButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read by the icon property's initializer during construction and reused later as the
     * attribute fallback. checkNotNull throws IllegalStateException if the resource yields null.
     */
    private val defaultIcon by lazy {
        checkNotNull(Contexts.getDrawable(context, R.drawable.ic_check_redist))
    }
    /**
     * These sizes are converted with the system display metrics, not the view's context. At
     * density 2.0, 12dp gives 24px, 8dp gives 16px and 48dp gives 96px.
     */
    private val horizontalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        Resources.getSystem().displayMetrics,
    ).roundToInt()
    private val defaultCornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        Resources.getSystem().displayMetrics,
    ).roundToInt()
    private val defaultMinHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        48f,
        Resources.getSystem().displayMetrics,
    ).roundToInt()

    /**
     * In layout-editor preview the inner views get a Material Components theme wrapper, since
     * Material widgets check for such a theme. At runtime the host context is used as is.
     */
    private val materialButton = run {
        val context = if (isInEditMode) {
            ContextThemeWrapper(context, R.style.Theme_MaterialComponents)
        } else {
            context
        }
        MaterialButton(context)
    }

    private val progressIndicator = run {
        val context = if (isInEditMode) {
            ContextThemeWrapper(context, R.style.Theme_MaterialComponents)
        } else {
            context
        }
        CircularProgressIndicator(context)
    }

    /**
     * font and textStyle are always sent to setTypeface as a pair, so changing either one keeps
     * both applied.
     */
    var font: Typeface? = null
        set(value) {
            field = value
            materialButton.setTypeface(value, textStyle)
        }

    var text: CharSequence = ""
        set(value) {
            field = value
            // While the spinner shows, the new text is only stored; applyState pushes it back when
            // state leaves PROGRESS.
            if (state != State.PROGRESS) {
                materialButton.text = value
            }
        }

    var icon: Drawable? = defaultIcon
        set(value) {
            field = value
            // Outside TEXT_WITH_ICON the drawable is only kept, ready for a later state change.
            if (state == State.TEXT_WITH_ICON) {
                materialButton.icon = value
            }
        }

    private var buttonHeight = defaultMinHeight

    var textStyle: Int = 0
        set(value) {
            field = value
            materialButton.setTypeface(font, value)
        }

    /**
     * The observer calls applyState on every assignment, even one with an unchanged value, but not
     * for the initial TEXT. The progress indicator therefore joins the layout only once state is
     * first assigned, which the init block does.
     */
    var state: State by Delegates.observable(State.TEXT) { _, _, newValue ->
        applyState(this, newValue)
    }

    var backgroundTint: ColorStateList?
        get() = materialButton.backgroundTintList
        set(value) {
            materialButton.backgroundTintList = value
        }

    var iconColor: ColorStateList
        get() = materialButton.iconTint
        set(value) {
            materialButton.iconTint = value
        }

    var iconSize: Int
        get() = materialButton.iconSize
        set(value) {
            materialButton.iconSize = value
        }

    var progressIndicatorColor: Int
        get() = progressIndicator.indicatorColor.first()
        set(value) {
            progressIndicator.setIndicatorColor(value)
        }

    var rippleColor: ColorStateList?
        get() = materialButton.rippleColor ?: context.resolveColorStateList(R.attr.colorControlHighlight)
        set(value) {
            materialButton.rippleColor = value
        }

    var textColor: ColorStateList
        get() = materialButton.textColors
        set(value) {
            materialButton.setTextColor(value)
        }

    var textSize: Float
        get() = materialButton.textSize
        set(value) {
            // Takes pixels, matching the getter, so reading the size and writing it back keeps it
            // unchanged.
            materialButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    init {
        // All properties are initialized by now, but no state has been applied yet. The assignment
        // order below matters because applying state reads text and the enabled flag.
        addView(materialButton)

        val radius: Int
        val verticalPadding: Int
        with(context.obtainStyledAttributes(attrs, R.styleable.RedistButton, 0, 0)) {
            // An unset tint falls back to the background color (white, -1, is a color like any other)
            backgroundTint = getColor(11, -1).let {
                if (!hasValue(11)) {
                    ColorStateList.valueOf(getColor(8, Color.DKGRAY))
                } else {
                    ColorStateList.valueOf(it)
                }
            }

            textColor = ColorStateList.valueOf(getColor(3, Color.WHITE))
            // Without its own attribute, the icon color reuses the text color list.
            iconColor = getColor(16, -1).let {
                if (!hasValue(16)) {
                    textColor
                } else {
                    ColorStateList.valueOf(it)
                }
            }

            rippleColor = getColorStateList(18)

            text = getString(5) ?: ""
            materialButton.isAllCaps = getBoolean(6, false)
            // With the size attribute unset the button keeps its default size.
            textSize = getDimensionPixelSize(1, textSize.toInt()).toFloat()

            // Resolution order: a font the TypedArray can load itself, then a resource id loaded
            // through ResourcesCompat (throwing if that yields null), then a family-name string.
            // An empty name gives Typeface.DEFAULT.
            val font = getFont(7) ?: run {
                val fontResId = getResourceId(7, -1)

                if (fontResId != -1) {
                    checkNotNull(Fonts.getFont(context, fontResId))
                } else {
                    val fontName = getString(7) ?: ""
                    if (fontName.isEmpty()) {
                        Typeface.DEFAULT
                    } else {
                        Typeface.create(fontName, Typeface.NORMAL)
                    }
                }
            }

            textStyle = getInt(2, Typeface.NORMAL)
            this@RedistButton.font = font

            // The stored integer is matched against State.value, and an unknown value falls back
            // to TEXT. This assignment triggers applyState, which reads the text set above.
            val buttonState = getInt(19, 0)
            state = State.entries.find {
                it.value == buttonState
            } ?: State.TEXT

            // Set after state, so when the state is TEXT_WITH_ICON the icon setter puts the icon
            // on the button at once.
            icon = getDrawable(14) ?: defaultIcon

            iconSize = getDimensionPixelSize(15, 0)

            // Goes through the overridden setEnabled, which starts the alpha spring and works out
            // clickability from the state chosen above.
            isEnabled = getBoolean(0, true)

            progressIndicatorColor = getColor(17, textColor.defaultColor)

            radius = getDimensionPixelSize(13, defaultCornerRadius)
            buttonHeight = getDimensionPixelSize(4, defaultMinHeight)

            val verticalDefaultPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics,
            ).roundToInt()
            verticalPadding = getDimensionPixelSize(12, verticalDefaultPadding)

            // A color-array resource replaces the tinted background with a gradient.
            val gradientColorArrayId = getResourceId(9, -1)
            val colors = if (gradientColorArrayId != -1) {
                resources.getIntArray(gradientColorArrayId)
            } else {
                null
            }

            if (colors != null) {
                // The integer indexes DrawableConstants.ORIENTATIONS and defaults to the ordinal
                // of TL_BR.
                val orientation = DrawableConstants.ORIENTATIONS[getInteger(
                    10,
                    GradientDrawable.Orientation.TL_BR.ordinal,
                )]

                // Fewer than two colors throws IllegalArgumentException here.
                require(colors.size > 1)

                val cornerRadius = radius.toFloat()

                val bg = GradientDrawable(orientation, colors).apply {
                    setCornerRadius(cornerRadius)
                }

                // Eight radii, an x and a y for each of the four corners, all equal to the corner
                // radius.
                val rectangle = RoundRectShape(FloatArray(8) { cornerRadius }, null, null)

                // The ripple is clipped to the rounded shape
                val mask = ShapeDrawable(rectangle).apply {
                    setTint(Color.WHITE)
                }

                // The gradient becomes the ripple's content layer. rippleColor is read through its
                // getter, which supplies the theme fallback.
                materialButton.background = RippleDrawable(rippleColor!!, bg, mask)

                // Clearing the tint stops MaterialButton from painting its tint over the gradient.
                materialButton.backgroundTintList = null
            }

            // Releases the TypedArray once every attribute has been read.
            recycle()
        }

        // Fixed styling: no elevation or press animator, no top or bottom insets, no letter
        // spacing, icon at the start of the text, and one line ending in an ellipsis.
        val baseline = materialButton
        baseline.elevation = 0f
        baseline.stateListAnimator = null
        baseline.insetBottom = 0
        baseline.insetTop = 0
        baseline.letterSpacing = 0.0f
        baseline.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        materialButton.cornerRadius = radius
        materialButton.setLines(1)
        materialButton.ellipsize = TextUtils.TruncateAt.END
        materialButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        materialButton.minHeight = buttonHeight
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling fades to half alpha through a spring instead of jumping. Clicks stay off while
        // the spinner shows, even when enabled.
        spring(DynamicAnimation.ALPHA).animateToFinalPosition(if (enabled) 1.0f else 0.5f)
        val clickable = enabled && state != State.PROGRESS
        materialButton.isClickable = clickable
    }

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        // Clicks on the inner button reach the listener with this outer view as the source. A null
        // listener leaves a handler that does nothing.
        materialButton.setOnClickListener { clickListener?.onClick(this) }
        materialButton.isClickable = isEnabled
    }

    private companion object {
        fun applyState(button: RedistButton, state: State) {
            val materialButton = button.materialButton
            val progressIndicator = button.progressIndicator
            // The spinner is visible only in PROGRESS, where the text is cleared, and the icon
            // appears only in TEXT_WITH_ICON.
            progressIndicator.isVisible = state == State.PROGRESS
            materialButton.icon = if (state == State.TEXT_WITH_ICON) {
                button.icon
            } else {
                null
            }
            materialButton.text = if (state == State.PROGRESS) {
                null
            } else {
                button.text
            }
            materialButton.isClickable = button.isEnabled && state != State.PROGRESS
            // Only the end padding changes. TEXT_WITH_ICON adds 8dp to horizontalPadding (24 + 16
            // = 40px at density 2.0), and every other state resets it to horizontalPadding alone.
            materialButton.setPaddingRelative(
                materialButton.paddingStart,
                materialButton.paddingTop,
                button.horizontalPadding + if (state == State.TEXT_WITH_ICON) {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        Resources.getSystem().displayMetrics,
                    ).roundToInt()
                } else {
                    0
                },
                materialButton.paddingBottom,
            )

            // The indicator is added and configured only on the first call; later calls just
            // toggle its visibility.
            if (progressIndicator.parent == null) {
                button.addView(
                    progressIndicator,
                    button.generateDefaultLayoutParams().apply { gravity = Gravity.CENTER },
                )

                // The size is buttonHeight minus twice the rounded 14dp, because * 2 binds to the
                // rounded value. At density 2.0 that is 96 - 28 * 2 = 40px.
                progressIndicator.indicatorSize = button.buttonHeight - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt() * 2

                progressIndicator.isIndeterminate = true

                progressIndicator.trackCornerRadius = 50

                progressIndicator.trackThickness = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()

                progressIndicator.setIndicatorColor(button.progressIndicatorColor)
            }
        }
    }
}
