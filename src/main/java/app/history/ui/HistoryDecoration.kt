/*
 * Draws a date heading above the first item of each history group. getItemOffsets reserves that
 * room above group heads (text line height plus spacing and gap) and also extra space below the
 * last row. onDrawOver writes the item's date into the reserved room. It shifts the heading by the
 * offsets of decorations registered earlier and mirrors it for right-to-left locales. Both passes
 * expect the adapter to be HistoryViewHolderBinding with each holder's item already bound.
 */
package app.history.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView
import app.util2.ConfigFormatter
import com.calculator.ai.scientific.photo.maths.solver.free.R
import androidx.core.content.ContextCompat
import fonts.FontLoader
import fonts.FontRegistry
import androidx.core.view.children
import java.util.Locale
import kotlin.math.roundToInt

class HistoryDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.outline)
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 15f, Resources.getSystem().displayMetrics
        )
        typeface = FontLoader.load(context, FontRegistry.DEFAULT)
    }
    private val edgeMargin = ConfigFormatter.dpToPx(1, 16f)
    private val firstItemTopSpacing = ConfigFormatter.dpToPx(1, 16f)
    private val itemTopSpacing = ConfigFormatter.dpToPx(1, 24f)
    private val textGap = ConfigFormatter.dpToPx(1, 8f)
    /**
     * Read lazily, after the paint's size and typeface are set, so the metrics match the drawn
     * text.
     */
    private val fontMetrics by lazy {
        textPaint.fontMetrics
    }
    private val lastItemBottomSpacing = ConfigFormatter.dpToPx(1, 16f)

    /**
     * Reused on every pass instead of allocating rectangles per frame.
     */
    private val bounds = Rect()
    private val tempBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Any other adapter leaves outRect untouched.
        val adapter = parent.adapter as? HistoryViewHolderBinding ?: return
        val holder = parent.findContainingViewHolder(view) as HistoryViewHolderBinding.HistoryViewHolder
        val position = holder.item
        val adapterPosition = holder.bindingAdapterPosition

        // Example: top −16 and bottom 4 give a 20px line; with 48px spacing and a 16px gap, a head
        // row gets 84px above it.
        val topOffset = if (position.isHeadOfGroup) {
            val spacing = if (adapterPosition == 0) firstItemTopSpacing else itemTopSpacing
            (fontMetrics.bottom - fontMetrics.top + spacing + textGap).roundToInt()
        } else {
            0
        }

        // Only the final entry of currentList gets extra space underneath.
        val bottomOffset = if (adapterPosition == adapter.currentList.size - 1) {
            lastItemBottomSpacing
        } else {
            0
        }

        outRect.set(0, topOffset, 0, bottomOffset)
    }

    override fun onDrawOver(
        canvas: Canvas,
        view: RecyclerView,
        state: RecyclerView.State,
    ) = canvas.withSave {
        // Direction comes from the default locale, not from the RecyclerView's layout direction.
        val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
        // Inside withSave, width is the canvas width, so RTL text anchors near the right edge
        // minus edgeMargin.
        val viewLeftEdge = if (isLtr) 0 else width
        val baseX = viewLeftEdge + (if (isLtr) edgeMargin else -edgeMargin)

        // Only decorations added before this one contribute to the horizontal offset
        val index = view.itemDecorationCount.let { count ->
            (0 until count).firstOrNull { view.getItemDecorationAt(it) === this@HistoryDecoration } ?: 0
        }

        for (child in view.children) {
            // In LTR, x collects offsets from zero and baseX is added when drawing; in RTL, x
            // starts at baseX and moves left.
            var x = if (isLtr) 0 else baseX
            for (i in 0 until index) {
                with(view.getItemDecorationAt(i)) {
                    // Asks each earlier decoration for this child's offsets; tempBounds is
                    // overwritten on each call.
                    getItemOffsets(tempBounds, child, view, state)
                    x += if (isLtr) tempBounds.left else -tempBounds.right
                }
            }

            val holder = view.findContainingViewHolder(child) as HistoryViewHolderBinding.HistoryViewHolder
            val position = holder.item
            val text = position.date

            if (position.isHeadOfGroup) {
                // These bounds include decoration offsets, so bounds.top sits at the top of the
                // reserved heading room.
                view.getDecoratedBoundsWithMargins(child, bounds)

                val textWidth = textPaint.measureText(text)
                val drawX = if (isLtr) {
                    x.toFloat() + baseX
                } else {
                    // In RTL the text's right end lands on x.
                    x.toFloat() - textWidth
                }
                // The textGap terms cancel. With the 84px example, bounds.top 100 and no
                // translation, the baseline is 164: the text spans 148 to 168 and ends 16px above
                // the row content at 184.
                val drawY = fontMetrics.bottom - fontMetrics.top + (
                    if (holder.bindingAdapterPosition == 0) firstItemTopSpacing else itemTopSpacing
                    ) + textGap + (bounds.top + child.translationY) - textGap - fontMetrics.bottom

                // Follows the child's alpha so the heading fades along with item animations, just
                // as translationY keeps it moving with the row.
                textPaint.alpha = (child.alpha * 255).roundToInt()
                drawText(text, drawX, drawY, textPaint)
            }
        }
    }
}
