/*
 * Draws a one-line status row: an icon and a text label, with the icon and tint chosen from the
 * current RequestState. Setting state or text requests a new layout. onMeasure then sizes the
 * icon, ellipsizes the text to the width left beside it and caches the text metrics that onDraw
 * reads. So onMeasure must run before the first draw, or the icon bounds and displayText stay
 * unset.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.calculator.RequestState.Error as FailureState
import app.calculator.RequestState.Idle as IdleState
import app.calculator.RequestState.Loading as LoadingState
import app.calculator.RequestState
import app.calculator.RequestState.Success as SuccessState
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class UpdateDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * checkNotNull throws IllegalStateException if the drawable cannot be loaded; the first lookup
     * happens in onMeasure.
     */
    private val idleIcon by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_refresh))
    }
    private val successIcon by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_check))
    }
    private val failureIcon by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off))
    }

    private val idleColor by lazy {
        ContextCompat.getColor(context, R.color.on_background)
    }
    private val successColor by lazy {
        ContextCompat.getColor(context, R.color.main_green)
    }

    /**
     * A relayout, not only a redraw, is requested because a different icon can change the width
     * left for the text and the measured size.
     */
    var state: RequestState by Delegates.observable(IdleState) { _, _, _ ->
        requestLayout()
    }

    var text: CharSequence by Delegates.observable("") { _, _, _ ->
        requestLayout()
    }

    private var textHeight = 0F
    private var textWidth = 0F

    // Text after ellipsizing to the space left beside the icon
    private var displayText: CharSequence = ""

    private val textBounds = Rect()

    /**
     * Converted with the system display metrics rather than the context's; at density 2.0 this is
     * 8 px.
     */
    private val iconSpacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
    ).roundToInt()

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.update_date_text_size)
    }

    /**
     * Gives the layout preview a sample date-time string.
     */
    init {
        if (isInEditMode) {
            text = DateUtils.formatDateTime(
                context, System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            )
        }
    }

    private fun getColor(): Int {
        return when (state) {
            IdleState, LoadingState,
            FailureState -> idleColor

            SuccessState -> successColor
        }
    }

    private fun getIcon(): Drawable {
        return when (state) {
            IdleState, LoadingState -> idleIcon
            SuccessState -> successIcon
            FailureState -> failureIcon
        }
    }

    private fun drawIcon(canvas: Canvas) {
        // Centers the icon over the full canvas height, ignoring vertical padding.
        val iconY = (canvas.height - getIcon().bounds.height()) * 0.5f
        canvas.withTranslation(y = iconY, x = paddingRight.toFloat()) {
            getIcon().apply {
                setTintList(ColorStateList.valueOf(getColor()))
                draw(canvas)
            }
        }
    }

    private fun drawText(canvas: Canvas) {
        val paint = textPaint

        val width = textWidth
        // Right-aligns the text so it ends at the right padding edge.
        val x = canvas.width - paddingRight - width
        val y = (canvas.height - (paddingBottom + paddingTop)) * 0.5f + paddingTop
        canvas.withTranslation(x, y) {
            paint.color = getColor()
            // The baseline starts at the center of the padded area and moves down by a quarter of
            // the line height, so the glyphs sit roughly centered.
            drawText(displayText.toString(), 0f, textHeight / 4, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val opacity = if (state is FailureState) 0.3f else 1.0f

        // For failure, 255 * 0.3 = 76.5, truncated to an alpha of 76.
        val alpha = (255 * opacity).toInt()
        // Both parts draw into one layer, so the alpha applies to them together; finally restores
        // the canvas even if drawing throws.
        val saveCount = canvas.saveLayerAlpha(null, alpha)
        try {
            drawIcon(canvas)
            drawText(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val icon = getIcon()
        // Keeps left and top but sets right and bottom to the intrinsic size, so the bounds match
        // that size only while left and top are 0.
        icon.setBounds(
            icon.bounds.left, icon.bounds.top,
            getIcon().intrinsicWidth, getIcon().intrinsicHeight
        )
        val width = MeasureSpec.getSize(widthMeasureSpec) - (paddingRight + paddingLeft)
        // Example: a 200 px spec with 8 px padding on each side gives 184; minus 8 px spacing and
        // a 24 px icon, 152 px remain before the text is cut with an ellipsis.
        val textAvailableSpace = width - iconSpacing - getIcon().intrinsicWidth

        displayText = TextUtils.ellipsize(
            text, textPaint,
            textAvailableSpace.toFloat(),
            TextUtils.TruncateAt.END
        )

        textHeight = textPaint.fontMetrics.let { it.bottom - it.top }
        textWidth = textPaint.measureText(displayText.toString())
        textPaint.getTextBounds(displayText.toString(), 0, displayText.length, textBounds)

        val height = maxOf(getIcon().intrinsicHeight, textHeight.toInt()) + paddingBottom + paddingTop
        val widthWrapContent =
            textWidth.toInt() + paddingRight + paddingLeft + iconSpacing + getIcon().intrinsicWidth

        // The spec mode is ignored; the view always reports its wrap-content size.
        setMeasuredDimension(widthWrapContent, height)
    }
}
