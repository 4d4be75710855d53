/*
 * Scales its drawable to fit the area inside the padding, keeping its aspect ratio. It places the
 * image centered horizontally against the bottom, using an image matrix built when layout
 * completes.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import kotlin.math.min

internal class BottomCenteredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        // The MATRIX scale type is required for the custom imageMatrix to take effect.
        scaleType = ScaleType.MATRIX

        // Fit the image inside the padding, centered horizontally and aligned to the bottom
        doOnLayout {
            // Computed once by doOnLayout. If there is no drawable at that moment, the matrix is
            // set to null.
            imageMatrix = drawable?.let {
                val availableWidth = width - (paddingLeft + paddingRight)
                val availableHeight = height - (paddingTop + paddingBottom)

                // The smaller ratio keeps both sides inside; a 200x100 area with a 50x50 drawable
                // gives min(4, 2) = 2.
                val scale = min(
                    availableWidth / it.intrinsicWidth.toFloat(),
                    availableHeight / it.intrinsicHeight.toFloat()
                )

                val yFreeSpace = (availableHeight - it.intrinsicHeight * scale)
                val fixedYFreeSpace = if (yFreeSpace < 0) 0f else yFreeSpace
                val xFreeSpace = (availableWidth - it.intrinsicWidth * scale)
                // All vertical free space goes above the image, pushing it to the bottom, while
                // horizontal space is halved to center it. In the example, x is (200 - 100) / 2 =
                // 50 and y is 0.
                val fixedXFreeSpace = (if (xFreeSpace < 0) 0f else xFreeSpace) / 2

                val translateMatrix = Matrix().apply { setTranslate(fixedXFreeSpace, fixedYFreeSpace) }
                val scaleMatrix = Matrix().apply { setScale(scale, scale) }

                Matrix(translateMatrix).apply {
                    // preConcat makes the scale apply before the translation, so the offsets are
                    // in view pixels, not drawable units.
                    preConcat(scaleMatrix)
                }
            }
        }
    }
}
