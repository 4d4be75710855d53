package widgets.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import binder.FragmentViewBinder
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsTutorialBinding
import events.listenEvents
import input.InputEventHandler
import insets.InsetsCompat
import routes.Route
import screen.DismissInterceptor
import app.ixvonia.ui.HiltBaseFragment
import app.ixvonia.ui.InsetsPaddingHandler
import stack.StackNavigator
import viewbinding.fragmentViewBinding

/**
 * The numbers passed here and below select behaviour inside shared helpers. Their meaning is set
 * there, not in this class.
 */
internal class WidgetsTutorialFragment :
    HiltBaseFragment<WidgetTutorialViewModel>(8) {

    override val viewModel: WidgetTutorialViewModel by viewModels()
    private val binding by fragmentViewBinding(
        this,
        FragmentViewBinder(FragmentWidgetsTutorialBinding::class.java)::bind
    )

    override fun onRoute2(route: Route) {
        super.onRoute2(route)
        // Dismiss acts on the backstack directly, so this screen expects its navigator to be a
        // StackNavigator. Any other navigator fails the cast.
        when (route) {
            is Dismiss -> (navigator as StackNavigator).backstack.g()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        InsetsCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingHandler(5, this, view))

        binding.toolbar.setOnNavigationClick(DismissInterceptor(this, 12))

        listenEvents(InputEventHandler(this, 25))

        binding.illustration.outlineProvider = TutorialOutlineProvider()
    }
}
