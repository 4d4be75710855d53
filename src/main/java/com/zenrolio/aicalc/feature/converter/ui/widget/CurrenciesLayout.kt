/*
 * After inflation, sets the vertical margins of the two currency rows and the height of the
 * update-date spacer. The top row gets currencyEdgeMargin above it. The bottom row gets the same
 * margin below it and a spacing above it. The spacing and the spacer height both switch to their
 * small dimensions when the screen's aspect ratio is at most ScreenAspectRatio.WIDESCREEN. Left
 * and right margins, and the top row's bottom margin, keep their inflated values.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.screen.ScreenAspectRatio
import ads.banner.currencyEdgeMargin
import app.util3.ViewFinder

class CurrenciesLayout

@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    override fun onFinishInflate() {
        super.onFinishInflate()

        val sourceLayout = findViewById<View>(R.id.currency_top)
        val inset = context.currencyEdgeMargin
        // The other margins are read before the params are rewritten, so only the top margin
        // changes. If the params are not MarginLayoutParams, these values fall back to 0.
        val sourceParams = sourceLayout.layoutParams as? MarginLayoutParams
        val sourceLeft = sourceParams?.leftMargin ?: 0
        val sourceRight = (sourceLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
        val sourceBottom = (sourceLayout.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        sourceLayout.layoutParams =
            (sourceLayout.layoutParams as MarginLayoutParams).apply {
                leftMargin = sourceLeft
                topMargin = inset
                rightMargin = sourceRight
                bottomMargin = sourceBottom
            }

        val targetLayout = findViewById<View>(R.id.currency_bottom)
        // Screens with a low aspect ratio get the compact spacing
        val spacing = if (ViewFinder.getScreenInfo(context).aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
            context.resources.getDimensionPixelSize(R.dimen.converter_currencies_spacing_small)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.converter_currencies_spacing)
        }
        // The bottom row's bottom margin mirrors the top row's top margin, since both come from
        // currencyEdgeMargin.
        val inset2 = context.currencyEdgeMargin
        val left = (targetLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val right = (targetLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
        targetLayout.layoutParams =
            (targetLayout.layoutParams as MarginLayoutParams).apply {
                leftMargin = left
                topMargin = spacing
                rightMargin = right
                bottomMargin = inset2
            }

        val updateDateSpacer = findViewById<View>(R.id.update_date_spacer)
        val params = updateDateSpacer.layoutParams as ViewGroup.LayoutParams
        params.height =
            if (ViewFinder.getScreenInfo(context).aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
                context.resources.getDimensionPixelSize(
                    R.dimen.converter_update_date_spacer_height_small
                )
            } else {
                context.resources.getDimensionPixelSize(R.dimen.converter_update_date_spacer_height)
            }
        // Assigning the params back applies the new height and requests a layout.
        updateDateSpacer.layoutParams = params
    }
}
