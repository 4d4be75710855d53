/*
 * Shows the number separator settings: a switch, a decimal separator group and a grouping
 * separator group, each wired to a listener that forwards user choices to SeparatorsViewModel. The
 * screen keeps no state of its own, and every preview emission rewrites labels, checked buttons,
 * enabled flags and the preview text. Back presses go through the view model as
 * BackPressSettingsAction, and onRoute pops the backstack when that route comes back.
 */
package settings.separators

import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.ixvonia.ui.HiltBaseFragment
import app.settings3.DecimalSymbol as DecimalSeparator
import app.data.ModeAction
import app.lifecycle.doOnBackPressed as addBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as DefaultInterpolator
import androidx.transition.AutoTransition as DefaultTransition
import layout.LazyFactory
import viewinsets.doOnApplyWindowInsets
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.settings.databinding.FragmentSeparatorsBinding

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.events.Route

import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder

public class SeparatorsFragment : HiltBaseFragment(5) {
    override val viewModel: SeparatorsViewModel by viewModels()
    val binding by fragmentViewBinding(ViewBindingBinder(FragmentSeparatorsBinding::class.java)::bind)
    private val transition = DefaultTransition().apply {
        setInterpolator(DefaultInterpolator())
        excludeTarget(R.id.separator_preview, true)
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
        // Only this route is handled here, and the cast requires the navigator to be a
        // BackstackNavigator.
        if (route is BackPressSettingsAction) {
            val stack = (navigator as BackstackNavigator).backstack
            stack.goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top and bottom insets on the root (InsetsPaddingHandler 2).
        doOnApplyWindowInsets(view) { v, insets, initialPadding ->
            val systemBars = insets.getInsets(519)
            // When LazyFactory.isInsetIgnored reports true for inAppController, no bottom inset is
            // added and only the top inset applies.
            val bottomInset = if (LazyFactory.isInsetIgnored(inAppController)) 0 else systemBars.bottom
            // Top and bottom are rebuilt from initialPadding on each pass, so repeated inset
            // dispatches don't add up, while left and right keep the view's current padding.
            v.setPadding(v.paddingLeft, initialPadding.top + systemBars.top, v.paddingRight, initialPadding.bottom + bottomInset)
        }
        // Toolbar navigation and system back share navigateUp, so both leave through the same
        // route.
        binding.toolbar.onNavigationClick = { navigateUp() }
        addBackPressedCallback(this) { navigateUp() }

        binding.enableSwitch.setOnCheckedChangeListener(
            EnableSwitchListener(this, 0)
        )
        // Kind 0 selects the decimal branch of SeparatorListener, and kind 1 selects the grouping
        // branch.
        binding.decimalSeparatorGroup.setOnCheckedChangeListener(
            SeparatorListener(this, 0)
        )
        binding.groupingSeparatorGroup.setOnCheckedChangeListener(
            SeparatorListener(this, 1)
        )

        // Collected in the view lifecycle scope, so updates stop when the view is destroyed and
        // restart with a new view, and since preview is a StateFlow the current value arrives
        // first.
        viewModel.preview.filterNotNull().onEach { state ->
            binding.decimalSeparatorGroup.isEnabled = state.isEnabled
            // Labels below are set by child position, so each group's layout order must match the
            // samples: decimal children 0 and 1 are comma and point, grouping children 0 to 4 are
            // none, comma, space, point and apostrophe.
            binding.groupingSeparatorGroup.isEnabled = state.isEnabled

            (binding.decimalSeparatorGroup[0] as RadioButton).text = state.sample1
            (binding.decimalSeparatorGroup[1] as RadioButton).text = state.sample2

            (binding.groupingSeparatorGroup[0] as RadioButton).text = state.sample3
            (binding.groupingSeparatorGroup[1] as RadioButton).text = state.sample4
            (binding.groupingSeparatorGroup[2] as RadioButton).text = state.sample5
            (binding.groupingSeparatorGroup[3] as RadioButton).text = state.sample6
            (binding.groupingSeparatorGroup[4] as RadioButton).text = state.sample7

            binding.separatorPreview.text = state.preview

            // Where a value differs from the views, setting it here fires the listeners attached
            // above, which report it to the view model again.
            binding.enableSwitch.isChecked = state.isEnabled
            binding.decimalSeparatorGroup.check(
                when(state.selectedDecimalSymbol) {
                    DecimalSeparator.COMMA -> R.id.decimal_comma
                    DecimalSeparator.POINT -> R.id.decimal_point
                }
            )
            // NONE and any ModeAction value not listed fall back to the none button.
            binding.groupingSeparatorGroup.check(
                when(state.selectedGroupingSymbol) {
                    ModeAction.COMMA -> R.id.thousand_comma
                    ModeAction.SPACE -> R.id.thousand_space
                    ModeAction.POINT -> R.id.thousand_point
                    ModeAction.APOSTROPHE -> R.id.thousand_apostrophe
                    else -> R.id.thousand_none
                }
            )

            // A button is enabled only while the switch is on and it would not clash with the
            // other separator; with grouping set to COMMA, decimalComma is false, so the decimal
            // comma stays disabled.
            binding.decimalComma.isEnabled = state.isEnabled && state.enableState.decimalComma
            binding.decimalPoint.isEnabled = state.isEnabled && state.enableState.decimalPoint
            binding.thousandComma.isEnabled = state.isEnabled && state.enableState.thousandComma
            binding.thousandSpace.isEnabled = state.isEnabled && state.enableState.thousandSpace
            binding.thousandPoint.isEnabled = state.isEnabled && state.enableState.thousandPoint
            binding.thousandApostrophe.isEnabled = state.isEnabled && state.enableState.thousandApostrophe
            // No clash check applies to none, so it follows only the switch.
            binding.thousandNone.isEnabled = state.isEnabled
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Toolbar and system back leave the screen through the view model (ReflectionLookup 2). */
    private fun navigateUp() {
        // The action goes out as a route, and onRoute above performs the actual backstack pop.
        viewModel.onAction(BackPressSettingsAction)
    }

    companion object {
        /**
         * Puts suf in parentheses after the string: "1.23" with "x" gives "1.23 (x)".
         */
        private fun String.formatWithSuffix(suf: String) = "$this ($suf)"
    }
}
