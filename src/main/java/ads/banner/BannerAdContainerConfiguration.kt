/*
 * Holds banner container styling: black background and separator, a separator of 2dp converted to
 * pixels with system display metrics, placed at the bottom by default.
 */
package ads.banner

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

data class BannerAdContainerConfiguration(
    val separatorColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.BLACK,
    val separatorHeightPx: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        Resources.getSystem().displayMetrics
    ).roundToInt(),
    val separatorPosition: SeparatorPosition = SeparatorPosition.BOTTOM
)
