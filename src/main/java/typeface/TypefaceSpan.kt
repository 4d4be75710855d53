/*
 * Text span that puts one typeface on the paint for both measuring and drawing, so measured widths
 * match the drawn glyphs.
 */
package typeface

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.setTypeface(typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.setTypeface(typeface)
    }
}
