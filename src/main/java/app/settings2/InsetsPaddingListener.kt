/*
 * Applies window insets once. It moves the view's top padding by the top bar inset and sets the
 * currency list's bottom padding from a dimension, adding the bottom bar inset unless insets are
 * ignored. It then removes the view's insets listener.
 */
package app.settings2

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.calculator.ai.scientific.photo.maths.solver.free.R
import ui.insets.InitialPadding
import transform.FlowTransform

class InsetsPaddingListener(
    private val view: View,
    private val bottomInsetEnabled: Boolean,
    private val fragment: CurrenciesFragment
) : FlowTransform {

    override fun invoke(v: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val barInsets = insets.getInsets(519)
        view.updatePadding(top = view.top + barInsets.top)
        val listPadding = view.context.resources.getDimensionPixelSize(R.dimen.currency_list_padding)
        // For example, a 16px list padding and a 48px bottom inset give 64px, or just 16px when
        // the inset is ignored.
        val bottomPadding = if (!bottomInsetEnabled) {
            listPadding + barInsets.bottom
        } else {
            listPadding
        }
        fragment.binding.currenciesList.updatePadding(bottom = bottomPadding)
        // Clearing the listener keeps later inset passes from adding the top inset again.
        view.setOnApplyWindowInsetsListener(null)
    }
}
