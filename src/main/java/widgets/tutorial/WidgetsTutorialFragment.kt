/*
 * Fragment for the widget tutorial screen. Back input from the toolbar or the system goes to the
 * view model, which replies with a Dismiss route, and onRoute then steps the backstack back. View
 * setup pads the layout for system-bar insets and gives the illustration a custom outline.
 */
package widgets.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.core.view.updatePadding
import ui.viewbinding2.ViewBindingBinder as FragmentViewBinder
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsTutorialBinding
import app.events.Route
import app.ixvonia.ui.HiltBaseFragment
import app.lifecycle.doOnBackPressed
import layout.LazyFactory
import settings.separators.BackstackNavigator as StackNavigator
import ui.viewbinding.fragmentViewBinding
import viewinsets.doOnApplyWindowInsets

internal class WidgetsTutorialFragment :
    HiltBaseFragment(8) {

    override val viewModel: WidgetTutorialViewModel by viewModels()
    /**
     * Used only from onViewCreated and the inset callback, after the view exists.
     */
    val binding by fragmentViewBinding(
        FragmentViewBinder(FragmentWidgetsTutorialBinding::class.java)::bind
    )

    /**
     * The base handling runs first; the cast throws if navigator is not a StackNavigator.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is Dismiss -> (navigator as StackNavigator).backstack.goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top inset on the root's top padding, bottom inset as its bottom padding (InsetsPaddingHandler 5).
        doOnApplyWindowInsets(view) { v, insets, initialPadding ->
            val systemBars = insets.getInsets(519)
            // Adds the top inset to the padding the view had at first, so repeated inset passes do
            // not pile up.
            v.setPadding(v.paddingLeft, initialPadding.top + systemBars.top, v.paddingRight, v.paddingBottom)
            // The bottom padding is set outright, to 0 when
            // LazyFactory.isInsetIgnored(inAppController) holds.
            binding.rootView.updatePadding(
                bottom = if (LazyFactory.isInsetIgnored(inAppController)) 0 else systemBars.bottom
            )
        }

        // Toolbar back (ReflectionLookup 12) and system back (InputEventHandler 25).
        binding.toolbar.onNavigationClick = { viewModel.onAction(WidgetTutorialBackAction) }

        // Both handlers pass different action objects, but onAction ignores its argument, so each
        // ends in the same Dismiss route.
        doOnBackPressed(this) { viewModel.onAction(PresenterAction) }

        // The view uses this outline for its shadow, and for clipping when clipToOutline is set.
        binding.illustration.outlineProvider = TutorialOutlineProvider()
    }
}
