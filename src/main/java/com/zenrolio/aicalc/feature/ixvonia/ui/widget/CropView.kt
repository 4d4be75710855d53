/*
 * Draws a quadrilateral crop frame over the content and lets touches drag its corners.
 * onSizeChanged resets the corners to the middle half of the view, and onDraw strokes the
 * quadrilateral and, while the outer frame is visible, dims everything outside it. onTouchEvent
 * takes the corner nearest a down event if it lies within 24 dp, moves it with the finger clamped
 * to the view's bounds, and notifies the listener on every move.
 */
package com.zenrolio.aicalc.feature.ixvonia.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * The camera screen's crop frame: four corners the user drags, the area outside dimmed. Corners are
 * in this view's coordinates, in the order top-left, top-right, bottom-right, bottom-left.
 */
class CropView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Black at alpha 128 of 255 by default, so the content outside the frame stays half visible.
     */
    var dimmingColor: Int = Color.argb(128, 0, 0, 0)
    var frameColor: Int = Color.WHITE
    var strokeWidth: Float = resources.displayMetrics.density
    /**
     * This is the width of the frame stroke; 3 dp comes to 9 px at density 3.
     */
    var borderWidth: Float = 3 * resources.displayMetrics.density

    private val corners = MutableList(4) { PointF() }
    /**
     * Returns fresh PointF copies, so changing them never moves the frame.
     */
    val cornerPositions: List<PointF> get() = corners.map { PointF(it.x, it.y) }

    private var outerFrameVisible = true
    private var listener: (() -> Unit)? = null
    /**
     * The index of the corner being dragged, or -1 while no drag is active.
     */
    private var dragged = -1
    private val dimPaint = Paint().apply { style = Paint.Style.FILL }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setOnCornersPositionsChangedListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOuterFrameVisible(visible: Boolean) {
        outerFrameVisible = visible
        invalidate()
    }

    /**
     * Every size change, rotation included, discards dragged corners and restores the default
     * frame. For example, 800 by 1200 gives (200,300), (600,300), (600,900) and (200,900).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The frame starts as the middle half of the view.
        val left = w / 4f
        val top = h / 4f
        corners[0].set(left, top)
        corners[1].set(w - left, top)
        corners[2].set(w - left, h - top)
        corners[3].set(left, h - top)
    }

    override fun onDraw(canvas: Canvas) {
        // The path follows the corners in order and closes back to the first one.
        val frame = Path().apply {
            moveTo(corners[0].x, corners[0].y)
            corners.drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }
        if (outerFrameVisible) {
            dimPaint.color = dimmingColor
            // The copy gets INVERSE_WINDING so the fill covers only the area outside the
            // quadrilateral, while the original path keeps its normal fill for the stroke.
            canvas.drawPath(Path(frame).apply {
                fillType = Path.FillType.INVERSE_WINDING
            }, dimPaint)
        }
        framePaint.color = frameColor
        framePaint.strokeWidth = borderWidth
        canvas.drawPath(frame, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This is 24 dp, which comes to 72 px at density 3.
                val touchRadius = 24 * resources.displayMetrics.density
                // The nearest corner wins only if it lies within touchRadius. Otherwise the result
                // is -1 and the down event is declined, so the rest of the gesture goes elsewhere.
                dragged = corners.indices.minByOrNull { hypot(corners[it].x - event.x, corners[it].y - event.y) }
                    ?.takeIf { hypot(corners[it].x - event.x, corners[it].y - event.y) <= touchRadius } ?: -1
                return dragged >= 0
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                // Clamping keeps every corner inside the view, so the frame can never be dragged
                // off-screen.
                corners[dragged].set(event.x.coerceIn(0f, width.toFloat()), event.y.coerceIn(0f, height.toFloat()))
                invalidate()
                listener?.invoke()
            }
            // Lifting or cancelling ends the drag, so later moves change nothing until a new down
            // event.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return dragged >= 0
    }
}
