/*
 * A one-shot global-layout listener that computes the title's bottom edge in content coordinates,
 * hands it to the owner and then unregisters itself.
 */
package subscription.ui2

import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAppImageBinding

/**
 * Once the title is laid out, tells the section how far down the content the title ends (its
 * bottom inside the image block plus the block's top), then stops listening.
 */
internal class TitleLayoutListener(
    private val title: View,
    private val owner: StandardSubscriptionView,
    private val binding: IncludeAppImageBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes in which the title has no height yet are skipped, and the listener stays
        // registered, so the position is only taken from a measured title.
        if (title.height == 0) return
        title.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Example: an image block with top 120 and a title whose bottom is 80 give a position of
        // 200.
        owner.titleScrollPosition = binding.root.top + title.bottom
    }
}
