/*
 * Connects the calculator screen's views to its view model and draws each state the view model
 * emits. View callbacks go straight to view model methods. State is collected only while the view
 * is at least STARTED. Commands from the view model open the copy/paste menu of a named field, and
 * routes open settings or history through the navigator. The keypadMode field remembers the last
 * mode drawn and is cleared on each view creation, so a new view takes its first mode without
 * animation.
 */
package calculator.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.main.InjectableFragment
import calculator.state.ResultState
import com.zenrolio.aicalc.feature.calculator.databinding.FragmentCalculatorBinding
import app.events.Command
import app.events.Route
import input.InputTarget
import keypad.KeypadMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.CalculatorNavigator
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder

class CalculatorFragment() : InjectableFragment(1) {
    private val binding: FragmentCalculatorBinding by fragmentViewBinding(
        ViewBindingBinder(FragmentCalculatorBinding::class.java)::bind
    )

    override val viewModel: CalculatorViewModel by viewModels()

    /**
     * The base class handles the command first; commands of other types pass through this when
     * untouched.
     */
    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is ExpressionCommand -> binding.inputLayout.showMenu(InputTarget.EXPRESSION)
            is ResultCommand -> binding.inputLayout.showMenu(InputTarget.RESULT)
        }
    }

    /**
     * Relies on navigator being a CalculatorNavigator; routes other than these two are left to the
     * base class.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is SettingsOpenEvent -> {
                (navigator as CalculatorNavigator).navigateToSettings()
            }
            is HistoryOpenEvent -> {
                (navigator as CalculatorNavigator).navigateToHistory()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These callbacks are set again on every view creation because each new view has a new
        // binding.
        binding.toolbar.onNavigationClick = viewModel::onSettingsClicked
        binding.toolbar.onActionClick = viewModel::onHistoryClicked
        binding.keypadLayout.onKeyClick = viewModel::onKeyPressed
        binding.inputLayout.onTrigUnitClick = viewModel::onTrigUnitClicked
        binding.inputLayout.onResultCopyClick = viewModel::onResultCopyClicked
        binding.inputLayout.onExpressionCopyClick = viewModel::onExpressionCopyClicked
        binding.inputLayout.onExpressionPasteClick = viewModel::onExpressionPasteClicked
        binding.inputLayout.onMenuShowRequest = viewModel::onMenuShowRequested
        // A new view starts from its layout's keypad mode, so the first state sets it unanimated.
        keypadMode = null
        // Collection pauses below STARTED and belongs to the view's lifecycle scope, so it ends
        // when the view is destroyed.
        viewModel.state
            .onEach { renderState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The keypad mode last shown; a change after the first state is animated.
     */
    private var keypadMode: KeypadMode? = null

    private fun renderState(state: ResultState) {
        with(binding.inputLayout) {
            // Every input field is set again on each state; nothing here skips unchanged values.
            setExpression(state.expression)
            setResult(state.result)
            setInputMode(state.inputMode)
            setResultCopyable(state.resultCopyable)
            setTrigUnit(state.trigUnit)
            setTrigUnitVisible(state.showTrigUnit)
            setMemoryVisible(state.showMemory)
            setMemoryValue(state.memoryValue)
        }
        with(binding.keypadLayout) {
            // Example: states with modes A, A, B. The first sets A unanimated because keypadMode
            // is null, the second skips, and the third animates to B.
            if (state.keypadMode != keypadMode) {
                setMode(state.keypadMode, animated = keypadMode != null)
                keypadMode = state.keypadMode
            }
            // Unlike the mode, these two are set on every state.
            setSecondaryMode(state.secondaryMode)
            setDecimalSymbol(state.decimalSymbol)
        }
    }
}
