package app.main

import android.view.View
import layout.LazyFactory
import padding.InitialPadding
import transform.FlowTransform
import windowinsets.WindowInsets2

internal class ContentPaddingListener(
    private val fragment: TabsFragment,
    private val contentView: View
) : FlowTransform {
    override fun invoke(
        v: View,
        insets: WindowInsets2,
        initialPadding: InitialPadding
    ) {
        // Type mask of the insets the content is padded for
        val systemBarsInsets = insets.platform.getInsets(519)
        val bottomInset =
            if (LazyFactory.isInsetIgnored(fragment.getInAppController())) {
                0
            } else {
                systemBarsInsets.bottom
            }
        // Top and bottom are recomputed from the initial padding each time, so repeated insets
        // don't accumulate.
        contentView.setPadding(
            contentView.paddingLeft,
            initialPadding.top + systemBarsInsets.top,
            contentView.paddingRight,
            initialPadding.bottom + bottomInset
        )
    }
}
