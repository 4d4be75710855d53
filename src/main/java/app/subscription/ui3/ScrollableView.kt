/*
 * A part of the subscription screen that the caller asks to build its own view.
 */
package app.subscription.ui3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

/**
 * A part of the subscription screen (plans, trial switch, content section) that builds its view
 * for the container it will be added to.
 */
interface ScrollableView {
    /**
     * The container is nullable, so an implementation must still return a view when it is absent.
     */
    fun createView(context: Context, container: FrameLayout?, config: SubscriptionConfig): View
}
