/*
 * Shows the saved history and passes user actions to HistoryViewModel, which answers with commands
 * and routes. onViewCreated sets up the insets, the toolbar's back and clear-all actions, row
 * clicks and each row's popup menu. It then collects the view model's state while the view exists,
 * updating the clear button's visibility and the list.
 */
package app.history

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.calculator.dispatch.ViewInsetsListener
import app.events.Command
import app.events.Route
import app.ixvonia.ui.HiltBaseFragment
import app.resource.ResourceId
import app.settings.DelegatingHandler
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zenrolio.aicalc.feature.history.databinding.FragmentHistoryBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.simplestack.SimpleStackNavigator
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder
import viewinsets.doOnApplyWindowInsets

/**
 * History screen (HiltBaseFragment type 6): the saved calculations grouped by day; a row opens its
 * calculation, its menu copies or deletes it, the toolbar action clears the whole history.
 */
class HistoryFragment : HiltBaseFragment(6) {

    /**
     * Scoped to this fragment, so it survives configuration changes but not leaving the screen.
     */
    override val viewModel: HistoryViewModel by viewModels()

    private val binding: FragmentHistoryBinding by fragmentViewBinding(
        ViewBindingBinder(FragmentHistoryBinding::class.java)::bind
    )

    /** The view's binding; the toolbar insets listener (ViewInsetsListener kind 1) pads it. */
    fun requireBinding(): FragmentHistoryBinding = binding

    /**
     * Only ShowSnackBar is handled beyond the base class. Its message must be a ResourceId, or the
     * cast throws.
     */
    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is ShowSnackBar -> Snackbar.make(binding.rootView, getString((command.message as ResourceId).resId), Snackbar.LENGTH_SHORT).show()
        }
    }

    /** Opening a row puts its calculation back in the calculator; the history then closes. */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is HistoryCloseRoute -> (navigator as SimpleStackNavigator).backstack.goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doOnApplyWindowInsets(view, ViewInsetsListener(this, 1))

        binding.toolbar.onNavigationClick = { (navigator as SimpleStackNavigator).backstack.goBack() }
        // The positive button and the dismissal both go to handlers of kind 0 with this fragment;
        // cancel does nothing itself.
        binding.toolbar.onActionClick = {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.history_clear_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.history_clear, DialogClickHandler(this, 0))
                .setOnDismissListener(DialogDismissHandler(this, 0))
                .show()
        }

        // Row clicks reach the view model through DelegatingHandler kind 4.
        binding.historyView.onItemClick = DelegatingHandler(4, viewModel)
        binding.historyView.onMenuClick = { anchor, item ->
            PopupMenu(requireContext(), anchor).apply {
                // Item ids 0 and 1 drive the when below: 0 copies and anything else deletes, so a
                // new menu item needs its own branch.
                menu.add(0, 0, 0, R.string.copy)
                menu.add(0, 1, 1, R.string.history_delete)
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        0 -> {
                            // Each branch reports the choice first, then acts on the item.
                            viewModel.onHistoryItemMenuClick(HistoryMenuItem.Copy)
                            viewModel.copyTextToClipboard(viewModel.formatHistoryItem(item))
                        }
                        else -> {
                            viewModel.onHistoryItemMenuClick(HistoryMenuItem.Delete)
                            viewModel.deleteItem(item)
                        }
                    }
                    // Returning true marks the click as consumed.
                    true
                }
            }.show()
        }

        // Collected in viewLifecycleOwner's scope, so collection stops when the view is destroyed
        // and the binding is not touched afterwards.
        viewModel.state
            .onEach {
                binding.toolbar.setActionButtonVisible(it.clearAllButtonVisible)
                binding.historyView.setHistory(it.historyState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
