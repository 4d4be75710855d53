/*
 * Shows the pods of an answered question and can open a web search for that question. On view
 * creation it pads the toolbar below the system bar, sends toolbar navigation and system back to
 * SettingsBackAction, and collects the view model's uiState for the life of the view. Each state
 * emission rebuilds the list adapter. A pod click raises a BrowserAction with the view model's
 * question, and onHandleCommand turns it into a browser intent. SettingsBackAction rewrites the
 * simple-stack history back to IxvoNiaScreenKey instead of popping one screen.
 */
package app.calculator.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.events.Command
import app.events.Route
import app.lifecycle.doOnBackPressed
import app.ixvonia.ui.HiltBaseFragment

import com.zenrolio.aicalc.feature.ixvonia.IxvoNiaScreenKey
import com.zenrolio.aicalc.ixvonia.databinding.FragmentSolutionBinding
import com.zhuinden.simplestack.History

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.HttpUrl

import solution.ui.PodAdapter
import solution.ui.UiState

import viewinsets.doOnApplyWindowInsets
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder

class SolutionFragment : HiltBaseFragment(1) {

    override val viewModel: SolutionViewModel by viewModels()
    private val binding by fragmentViewBinding(ViewBindingBinder(FragmentSolutionBinding::class.java)::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar top padding is the system bar inset plus padding.top, e.g. an inset of 24 and
        // padding of 8 give 32.
        doOnApplyWindowInsets(view) { _, insets, padding ->
            val margin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

            binding.toolbar.updatePadding(
                top = margin + padding.top,
            )
        }

        binding.toolbar.onNavigationClick = { onRoute(SettingsBackAction) }
        doOnBackPressed(this) { onRoute(SettingsBackAction) }

        // The collection is tied to the view lifecycle scope, so it stops when the view is
        // destroyed.
        viewModel.uiState.onEach(::renderUiState).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderUiState(uiState: UiState) {
        // The click lambda ignores which pod was tapped and always searches for the same question.
        binding.recyclerView.adapter = PodAdapter(uiState.pods) { onHandleCommand(BrowserAction(viewModel.question)) }
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is SettingsBackAction -> {
                // This cast throws if the navigator is not a BackstackHolder.
                val backstack = (navigator as BackstackHolder).backstack
                val builder = History.builderFrom(backstack.getHistory<Any>())
                // Drops entries from the top of the history until IxvoNiaScreenKey is the top
                // entry.
                builder.removeUntil(IxvoNiaScreenKey)
                val history = builder.build()
                // -1 is a backward state change
                backstack.setHistory(history, -1)
            }
        }
    }

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is BrowserAction -> {
                val query = command.mlData

                // addQueryParameter percent-encodes the query, e.g. "2+2" becomes i=2%2B2.
                val url = HttpUrl.Builder().apply {
                    scheme("https")
                    host("wolframalpha.com")
                    addPathSegment("input")
                    addQueryParameter("i", query)
                }.build()

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url.toString())
                    putExtra("allow_start_activity", true)
                }
                // This throws ActivityNotFoundException if no installed app handles the URL.
                startActivity(intent)
            }
        }
    }
}
