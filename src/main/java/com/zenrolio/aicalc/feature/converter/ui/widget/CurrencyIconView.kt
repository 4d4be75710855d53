/*
 * Image view that shows the flag drawable for a currency, clipped to rounded corners. The corner
 * shape is set once in init. setCurrency only swaps the image for the resource returned by
 * CurrencyFlags.flagResource.
 */
package com.zenrolio.aicalc.feature.converter.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import currency.CurrencyFlags
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import currency.Currency

class CurrencyIconView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeableImageView(context, attrs, defStyleAttr) {
    init {
        shapeAppearanceModel =
            ShapeAppearanceModel.Builder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        )
                        .toFloat(),
                )
                .build()
    }

    fun setCurrency(currency: Currency) {
        setImageResource(CurrencyFlags.flagResource(currency))
    }
}
