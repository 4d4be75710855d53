/*
 * Converts sizes to pixels with the system resources' display metrics rather than a Context's.
 */
package display

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object DisplayUnits {
    /** A size in the given unit (e.g. TypedValue.COMPLEX_UNIT_DIP) as whole pixels of the system display. */
    fun toPixels(unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).roundToInt()
}
