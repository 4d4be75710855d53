/*
 * Rounds pixel sizes; roundToInt rounds halves upward, so 2.5 gives 3.
 */
package dimension

import kotlin.math.roundToInt

object DimensionUtils {
    /** Rounds a pixel size to the nearest whole pixel. */
    fun round(value: Float): Int = value.roundToInt()
}
