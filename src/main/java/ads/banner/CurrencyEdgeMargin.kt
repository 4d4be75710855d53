package ads.banner

import android.content.Context
import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * The space between the converter's currency rows and the edges of their block.
 */
val Context.currencyEdgeMargin: Int
    get() = resources.getDimensionPixelSize(R.dimen.converter_currency_edge_margin)
