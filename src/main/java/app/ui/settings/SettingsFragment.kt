/*
 * Runs the settings screen: it binds the layout, hands clicks, back presses and switch changes to
 * the view model, and draws each UiState the view model emits. Routes come back through onRoute,
 * which casts navigator to AppDependencies and then opens the consent form, the rating screen, the
 * in-app flow or feedback, or moves the backstack. Switch listeners are attached only after the
 * first state has been applied, so the starting values are set before any listener exists.
 */
package app.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dependencies.AppDependencies
import app.ixvonia.ui.ReflectionLookup
import app.ixvonia.ui.HiltBaseFragment
import app.ixvonia.ui.InsetsPaddingHandler
import input.InputEventHandler
import app.lifecycle.doOnBackPressed
import viewinsets.doOnApplyWindowInsets
import app.uistate.UiState as Settings
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import app.util.setDebouncedClickListener
import com.zenrolio.aicalc.feature.settings.databinding.FragmentSettingsBinding
import com.zenrolio.aicalc.feature.settings.separators.SeparatorsScreenKey
import com.zenrolio.aicalc.feature.widgets.WidgetsScreenKey
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import app.events.Route
import kotlin.time.Duration.Companion.milliseconds

class SettingsFragment : HiltBaseFragment(4) {
    /**
     * Reads isToolbarVisible, which is set to true.
     */
    override val isLightStatusBar: Boolean
        get() = isToolbarVisible

    override val viewModel: SettingsViewModel by viewModels()
    val binding by fragmentViewBinding(ViewBindingBinder(FragmentSettingsBinding::class.java)::bind)
    private val isToolbarVisible = true

    /**
     * The base class sees the route first; routes not matched below get no further handling here.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is OpenPrivacyPolicy -> {
                (navigator as AppDependencies).gdprConsentController.showPrivacyOptionsForm()
            }
            is OpenRateApp -> {
                // A new rating config is built on each call and passed on with persistenceScope
                // set to null.
                EmpowerRatingScreen.show(
                    requireActivity(),
                    (navigator as AppDependencies).ratingController.userInteractionConfigsProvider.createRatingConfig().copy(persistenceScope = null)
                )
            }
            is SubscriptionSettingsRoute -> {
                (navigator as AppDependencies).inAppController.start(requireActivity(), "subscriptionSettingsItem")
            }
            is OpenFeedback -> {
                FeedbackActivity.start(requireActivity(), null)
            }
            is BackPressScreenAction -> (navigator as AppDependencies).backstack.goBack()
            is OpenSeparators -> (navigator as AppDependencies).backstack.goTo(SeparatorsScreenKey)
            is OpenWidgets -> (navigator as AppDependencies).backstack.goTo(WidgetsScreenKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doOnApplyWindowInsets(view, InsetsPaddingHandler(1, this, view))
        // The screen state comes from the view model, so the views do not restore their own state
        binding.rootView.children.forEach {
            it.isSaveEnabled = false
        }
        binding.toolbar.onNavigationClick = { ReflectionLookup(this, 3)() }
        doOnBackPressed(this) { InputEventHandler(this, 9)(null) }

        // Each control gets a SettingsClickListener with its own index from 0 to 6; the banner,
        // feedback, privacy and rate buttons use the debounced setter with 500 ms, while
        // separators, widgets and the version number use the plain listener.
        binding.subscriptionBanner.setDebouncedClickListener(500.milliseconds, SettingsClickListener(this, 0))
        binding.separatorButton.setOnClickListener(SettingsClickListener(this, 1))
        binding.widgetsButton.setOnClickListener(SettingsClickListener(this, 2))
        binding.feedbackButton.setDebouncedClickListener(500.milliseconds, SettingsClickListener(this, 3))
        binding.privacyButton.setDebouncedClickListener(500.milliseconds, SettingsClickListener(this, 4))
        binding.rateButton.setDebouncedClickListener(500.milliseconds, SettingsClickListener(this, 5))
        binding.versionNumber.setOnClickListener(SettingsClickListener(this, 6))

        // The state is collected in the view lifecycle scope, so collection stops with the view;
        // when the view is recreated, withIndex starts again at 0 and the switches are set without
        // animation once more.
        viewModel.uiState
            .filterNotNull()
            .withIndex()
            .onEach { (index, settings: Settings) ->
                // The first emission sets the switches without animation and then attaches their
                // listeners; later ones only set isChecked, which reports a change to them.
                if (index > 0) {
                    binding.soundEffectsButton.isChecked = settings.soundEffectsEnabled
                    binding.hapticsButton.isChecked = settings.hapticsEnabled
                    binding.keepScreenOnButton.isChecked = settings.keepScreenOn
                } else {
                    binding.soundEffectsButton.setCheckedWithoutAnimation(settings.soundEffectsEnabled)
                    binding.hapticsButton.setCheckedWithoutAnimation(settings.hapticsEnabled)
                    binding.keepScreenOnButton.setCheckedWithoutAnimation(settings.keepScreenOn)
                    // These are set after the three initial values, so those values are applied
                    // before any listener exists.
                    binding.soundEffectsButton.onCheckedChangeListener = viewModel::onSoundEffectsChanged
                    binding.hapticsButton.onCheckedChangeListener = viewModel::onHapticsChanged
                    binding.keepScreenOnButton.onCheckedChangeListener = viewModel::onKeepScreenOnChanged
                }
                // Visibility and version text are refreshed on every emission, including the
                // first; the privacy divider follows the same flag as the privacy button.
                binding.subscriptionBanner.isVisible = settings.subscriptionBannerVisible
                binding.privacyButton.isVisible = settings.privacyVisible
                binding.privacyDivider.isVisible = settings.privacyVisible
                binding.versionNumber.text = settings.version
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
