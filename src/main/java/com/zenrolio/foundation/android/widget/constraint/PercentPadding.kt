/*
 * Sets the padding of each view this ConstraintHelper references from percentages held in
 * percentHelper, which is built from the XML attributes. Both m and n route into applyPadding, and
 * n runs the superclass version first. Width-based percentages drive left and right padding, and
 * height-based ones drive top and bottom.
 */
package com.zenrolio.foundation.android.widget.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import padding.PercentPaddingHelper

class PercentPadding @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet? = null,
    style: Int = 0
) :
    ConstraintHelper(context, attribute, style) {
    /**
     * Exposed as a plain field for Java callers. applyPadding writes the expanded side percentages
     * back into it, so they persist across passes.
     */
    @JvmField
    val percentHelper = PercentPaddingHelper(this, attribute)

    override fun m(container: ConstraintLayout) {
        applyPadding(container)
    }

    override fun n(container: ConstraintLayout) {
        super.n(container)
        applyPadding(container)
    }

    private fun applyPadding(container: ConstraintLayout) {
        for (referencedId in referencedIds) {
            val view = container.getViewById(referencedId)
            // Percentages are taken of the measured size, so views with a zero width or height are
            // skipped and keep their current padding.
            if (view.measuredHeight == 0 || view.measuredWidth == 0) continue
            // -1 marks an unset percentage; an overall value sets both axes, an axis value sets its two sides
            val allPercent = percentHelper.allPercent
            // All-to-axis expansion runs before axis-to-side expansion, so an allPercent of 0.1
            // reaches all four sides and overrides any axis or side value.
            if (allPercent != -1.0f) {
                percentHelper.verticalPercent = allPercent
                percentHelper.horizontalPercent = allPercent
            }
            val horizontalPercent = percentHelper.horizontalPercent
            if (horizontalPercent != -1.0f) {
                percentHelper.rightPercent = horizontalPercent
                percentHelper.leftPercent = horizontalPercent
            }
            val verticalPercent = percentHelper.verticalPercent
            if (verticalPercent != -1.0f) {
                percentHelper.bottomPercent = verticalPercent
                percentHelper.topPercent = verticalPercent
            }
            // Left and right scale with the measured width, and top and bottom with the measured
            // height. Each side's current padding is also passed to changeDimension.
            view.setPadding(
                PercentPaddingHelper.changeDimension(
                    view.measuredWidth,
                    percentHelper.leftPercent,
                    view.paddingLeft
                ),
                PercentPaddingHelper.changeDimension(
                    view.measuredHeight,
                    percentHelper.topPercent,
                    view.paddingTop
                ),
                PercentPaddingHelper.changeDimension(
                    view.measuredWidth,
                    percentHelper.rightPercent,
                    view.paddingRight
                ),
                PercentPaddingHelper.changeDimension(
                    view.measuredHeight,
                    percentHelper.bottomPercent,
                    view.paddingBottom
                )
            )
        }
    }
}
