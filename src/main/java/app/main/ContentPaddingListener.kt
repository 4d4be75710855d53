/*
 * Pads the content view for insets each time they are applied, adding them to the padding recorded
 * at setup so repeated passes do not pile up.
 */
package app.main

import android.view.View
import layout.LazyFactory
import ui.insets.InitialPadding
import transform.FlowTransform
import androidx.core.view.WindowInsetsCompat

internal class ContentPaddingListener(
    private val fragment: TabsFragment,
    private val contentView: View
) : FlowTransform {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding
    ) {
        // Type mask of the insets the content is padded for
        val systemBarsInsets = insets.getInsets(519)
        // For example, an initial bottom padding of 8 and an inset of 48 give 56, or 8 when
        // LazyFactory reports insets ignored for the in-app controller.
        val bottomInset =
            if (LazyFactory.isInsetIgnored(fragment.inAppController)) {
                0
            } else {
                systemBarsInsets.bottom
            }
        contentView.setPadding(
            contentView.paddingLeft,
            initialPadding.top + systemBarsInsets.top,
            contentView.paddingRight,
            initialPadding.bottom + bottomInset
        )
    }
}
