/*
 * Wraps child views and, after they draw, erases the area under a curve along the bottom edge. The
 * content's lower edge then bulges downward toward the center. onLayout rebuilds the path for the
 * current size, and dispatchDraw clears it on every draw.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

internal class ImageClipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val clipPath = Path()

    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A software layer gives the view its own bitmap, so the CLEAR paint turns only this
        // view's pixels transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so that it erases what they painted.
        canvas.drawPath(clipPath, clipPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Curved area along the bottom edge that is cleared when drawing
        with (clipPath) {
            // Reset first so each layout builds the shape fresh rather than adding to the old one.
            reset()
            val height = height.toFloat()
            val width = width.toFloat()

            setLastPoint(0f, height)
            // The edges rise to 85% of the height, for example y = 170 in a 200 px view. Both
            // curves reach the bottom at the center, so only the two corner areas below the curve
            // are cleared.
            lineTo(0f, height - 0.15f * height)
            quadTo(width / 4f, height, width * 0.5f, height)
            quadTo(width - width / 4f, height, width, height - 0.15f * height)
            lineTo(width, height)
        }
    }
}
