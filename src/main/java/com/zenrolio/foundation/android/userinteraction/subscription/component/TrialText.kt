package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering

/**
 * Custom view that displays a formatted trial text for a subscription plan for a given product.
 */
public class TrialText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Text changes only for offerings with a trial enabled; otherwise the previous text stays as
     * it was.
     */
    public val onPlanSelectedListener: (ProductOffering) -> Unit = { productOffering ->
        if (productOffering.trialEnabled) {
            text = productOffering.trialInfo.format(context)
        }
    }
}
