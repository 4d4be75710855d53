/*
 * Draws a one-row upgrade banner as a custom ViewGroup. It has a start-side icon, a wrapped
 * description drawn directly from a StaticLayout, and a MaterialButton child placed at the end
 * side. onMeasure works in stages until the text fits the height: it drops the icon, then shrinks
 * the button text, then cuts lines and adds an ellipsis. It stores the outcome in showIcon and
 * textLayout, which onDraw reads, while onLayout only positions the button. Colors come from
 * resource ids in config, resolved in a context whose night mode is forced to match the dark-theme
 * flag, so setDarkTheme can swap them later.
 */
package com.zenrolio.foundation.advertising.inhouse.view

import a1.ConfigFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrolio.foundation.advertising.inhouse.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import gb.LayoutBuilder
import ua.InHouseAdView
import p1.Contexts
import r9.FontLoader
import r9.FontRegistry
import tg.MathUtils
import ua.UpgradeViewConfig

@SuppressLint("ViewConstructor")
internal class InHouseUpgradeView(
    context: Context,
    private val config: UpgradeViewConfig,
    isDarkTheme: Boolean
) : ViewGroup(context), InHouseAdView {

    /**
     * Pixel sizes are converted once at construction. verticalPadding only limits the height given
     * to the button and the text, while horizontalPadding separates the edges, icon, text and
     * button.
     */
    private val verticalPadding = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 8f)
    private val horizontalPadding = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12f)
    private val iconSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 28f)
    /**
     * The button sizes are plain numbers passed to setTextSize, which reads them as sp. textSize
     * below is already in pixels for the TextPaint.
     */
    private val buttonMinTextSize = 12f
    private val buttonMaxTextSize = 13f
    private val textSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 14f).toFloat()
    /**
     * Bounds for the ellipsized fallback in onMeasure, which tries 5, 4, 3 and then 2 lines.
     */
    private val textMaxLines = 5
    private val textMinLines = 2

    /**
     * Added as this view group's only child inside apply. There addView resolves to the enclosing
     * view, and this@apply is the button.
     */
    val button = MaterialButton(context, null, R.style.Widget_MaterialComponents_Button).apply {
        setText(R.string.localization_upgrade_short)
        letterSpacing = 0f
        setLines(1)
        // Auto-size is off and the size is set by hand, so measureButton controls the text size
        // used in each measuring attempt.
        setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        setTextSize(buttonMaxTextSize)
        insetTop = 0
        insetBottom = 0
        setPadding(
            MathUtils.roundToInt(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
            ),
            ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 6f),
            ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 8f),
            ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 6f)
        )
        // Insets, minHeight and padding are reduced so the measured height follows mostly the
        // text. This matters because the button is measured against the padded view height.
        minHeight = 0

        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        this.typeface = FontLoader.load(context, typeface, FontRegistry.buttonWeight)

        addView(this@apply)
    }

    /**
     * A missing drawable throws IllegalStateException at construction rather than failing later in
     * onDraw.
     */
    private val icon: Drawable =
        Contexts.getDrawable(context, config.iconResId) ?: error("Required value was null.")

    private val text = context.getString(R.string.localization_upgrade_ad_description)

    private val textPaint = TextPaint().also {
        it.isAntiAlias = true
        it.textSize = textSize

        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        it.typeface = FontLoader.load(context, typeface, FontRegistry.textWeight)
    }

    private var showIcon = true
    /**
     * Null until the first onMeasure; while it is null, onDraw draws neither icon nor text.
     */
    private var textLayout: StaticLayout? = null

    init {
        setColors(isDarkTheme)
    }

    private fun setColors(isDarkTheme: Boolean) {
        val mode = if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        val newConfig = Configuration(context.resources.configuration)
        // Clears only the night bits and ORs in the chosen mode, keeping the UI mode type. For
        // example, on a system in night mode with isDarkTheme false, the light variants resolve.
        newConfig.uiMode = mode or (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        val newContext = context.createConfigurationContext(newConfig)

        // This background belongs to the view group itself; inside apply below, background refers
        // to the button.
        background = Contexts.getDrawable(newContext, config.backgroundResId)
            ?: error("Required value was null.")

        button.apply {
            setTextColor(Contexts.getColor(newContext, config.buttonTextColorResId))

            // Replaces the button's background with a new rounded shape with 4dp corners, filled
            // from config, on every theme switch.
            val shapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 4f).toFloat())
                    .build()
            )
            shapeDrawable.fillColor = Contexts.getColorStateList(newContext, config.buttonFillColorResId)
                ?: error("Required value was null.")
            background = shapeDrawable
        }

        // The text has no view of its own, so only the paint carries its color, and the change
        // shows on the next draw.
        textPaint.color = Contexts.getColor(newContext, config.textColorResId)
    }

    override fun getView(): View = this

    override fun setDarkTheme(isDarkTheme: Boolean) = setColors(isDarkTheme)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = textLayout ?: return
        val h = height.toFloat()
        // The text is centered vertically by its laid-out height, independent of verticalPadding.
        val y = (h - layout.height) / 2f

        if (showIcon) {
            // The icon sits on the start side (the left edge in LTR, the right edge in RTL) and is
            // centered vertically.
            val iconLeft = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                width - horizontalPadding - iconSize
            } else {
                horizontalPadding
            }
            val iconTop = (height - iconSize) / 2
            val iconRight = iconLeft + iconSize
            val iconBottom = iconTop + iconSize
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            icon.draw(canvas)
            // The text follows the icon with one horizontal padding between them; in RTL it ends
            // one padding before the icon.
            val left = when (layoutDirection) {
                View.LAYOUT_DIRECTION_RTL -> (iconLeft - horizontalPadding - layout.width).toFloat()
                else -> (iconRight + horizontalPadding).toFloat()
            }
            // Saving and then restoring in finally keeps the translation from leaking into later
            // drawing, even if layout.draw throws.
            val checkPoint = canvas.save()
            canvas.translate(left, y)
            try {
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(checkPoint)
            }
        } else {
            // Without the icon, the text starts one padding from the start edge.
            val left = when (layoutDirection) {
                View.LAYOUT_DIRECTION_RTL -> (width - horizontalPadding - layout.width).toFloat()
                else -> horizontalPadding.toFloat()
            }
            val checkPoint = canvas.save()
            canvas.translate(left, y)
            try {
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(checkPoint)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        // The button goes to the end side, opposite the icon; measuredWidth comes from the last
        // measureButton call in onMeasure.
        val buttonLeft = when (layoutDirection) {
            View.LAYOUT_DIRECTION_RTL -> horizontalPadding
            else -> width - horizontalPadding - button.measuredWidth
        }
        val buttonTop = (height - button.measuredHeight) / 2
        val buttonRight = buttonLeft + button.measuredWidth
        // The bottom mirrors the top margin instead of adding measuredHeight. With height 101 and
        // measured height 50, top is 25 and bottom is 76, so the button is 51 pixels tall.
        val buttonBottom = height - buttonTop
        button.layout(buttonLeft, buttonTop, buttonRight, buttonBottom)
    }

    /**
     * Builds the text layout for a given width and line limit, with RTL following the view.
     * Ellipsize is passed only in the last-resort pass, so earlier passes report the full wrapped
     * height.
     */
    private fun buildTextLayout(width: Int, maxLines: Int, ellipsize: Boolean): StaticLayout {
        return LayoutBuilder(text, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacingMultiplier(1f)
            .setIncludePad(false)
            .setIsRtl(layoutDirection == View.LAYOUT_DIRECTION_RTL)
            .setEllipsize(TextUtils.TruncateAt.END.takeIf { ellipsize }) // ellipsize only when needed
            .setMaxLines(maxLines)
            .build()
    }

    private fun measureButton(deviceWidth: Int, deviceHeight: Int, textSize: Float) {
        button.textSize = textSize
        // AT_MOST lets the button be no wider than the whole view and no taller than the height
        // minus both vertical paddings.
        val widthSpec = MeasureSpec.makeMeasureSpec(deviceWidth, MeasureSpec.AT_MOST)
        val heightSpec =
            MeasureSpec.makeMeasureSpec(deviceHeight - 2 * verticalPadding, MeasureSpec.AT_MOST)
        button.measure(widthSpec, heightSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets this view's measured size from the specs, so the stages below only
        // choose the text layout and the button size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val deviceWidth = MeasureSpec.getSize(widthMeasureSpec)
        val deviceHeight = MeasureSpec.getSize(heightMeasureSpec)
        val availableHeight = deviceHeight - 2 * verticalPadding

        // State is reset on every pass, so a larger measure can bring back the icon and the
        // full-size button.
        showIcon = true
        button.setText(R.string.localization_upgrade_short)
        measureButton(deviceWidth, deviceHeight, buttonMaxTextSize)

        // Try to fit the text along with the icon and button (default and preferred).
        var availableWidth =
            deviceWidth - iconSize - button.measuredWidth - 4 * horizontalPadding // 4 paddings (2 sides, icon and text)
        // Example at 3x density: padding 36, icon 84 and a 300-pixel button in a 1080-pixel width
        // leave 1080 - 84 - 300 - 144 = 552 pixels for the text.
        textLayout = buildTextLayout(availableWidth, textMaxLines, false)

        // Then try to fit the text along with the button (icon won't be shown).
        if (textLayout!!.height > availableHeight) {
            // Dropping the icon frees its width plus one padding, so three paddings are subtracted
            // from here on.
            showIcon = false
            availableWidth = deviceWidth - button.measuredWidth - 3 * horizontalPadding
            textLayout = buildTextLayout(availableWidth, textMaxLines, false)

            // Then try to fit the text along with the button with a smaller button.
            if (textLayout!!.height > availableHeight) {
                // The smaller button stays even when the text then fits, so onLayout places the
                // button at the 12 sp size.
                measureButton(deviceWidth, deviceHeight, buttonMinTextSize)
                availableWidth = deviceWidth - button.measuredWidth - 3 * horizontalPadding
                textLayout = buildTextLayout(availableWidth, textMaxLines, false)

                // If text still does not fit, reduce the number of lines,
                // add ellipsize and return layout as soon as it fits.
                if (textLayout!!.height > availableHeight) {
                    // If even 2 lines do not fit, the loop ends with the 2-line ellipsized layout
                    // still set, and onDraw draws it centered.
                    for (maxLines in textMaxLines downTo textMinLines) {
                        textLayout = buildTextLayout(availableWidth, maxLines, true)
                        if (textLayout!!.height <= availableHeight) {
                            // The first layout that fits is kept.
                            break
                        }
                    }
                }
            }
        }
    }
}
