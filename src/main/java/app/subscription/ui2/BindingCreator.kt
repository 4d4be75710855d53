/*
 * Adapts a callback to the carousel binding factory; it builds from the group given at
 * construction and ignores the invoked argument.
 */
package app.subscription.ui2

import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import groupbinding.ViewBindingFactory

class BindingCreator(private val group: ViewGroup) : (ViewGroup) -> ViewStandardFeaturesCarouselBinding {
    override fun invoke(it: ViewGroup): ViewStandardFeaturesCarouselBinding =
        ViewBindingFactory(
            ViewStandardFeaturesCarouselBinding::class.java
        ).create(group)
}
