package app.calculator.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.base.BaseViewModel
import app.core.UnwantedStartActivityDetector
import app.navigation.Command
import app.navigation.Route
import app.ixvonia.ui.HiltBaseFragment

import com.zenrolio.aicalc.feature.ixvonia.IxvoNiaScreenKey
import com.zenrolio.aicalc.ixvonia.databinding.FragmentSolutionBinding
import com.zhuinden.simplestack.History

import feature.observeFeature

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.HttpUrl

import solution.ui.UiState

import ui.insets.doActionOnApplyWindowInsets
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.FragmentViewBinder

class SolutionFragment : HiltBaseFragment(1) {

    private val viewModel: SolutionViewModel by viewModels()
    private val binding by fragmentViewBinding(FragmentViewBinder(FragmentSolutionBinding::class.java)::bind)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top system-bar inset is added to the toolbar's own initial top padding, so repeated
        // inset passes do not stack.
        view.doActionOnApplyWindowInsets { _, insets, padding ->
            val margin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

            binding.toolbar.updatePadding(
                top = margin + padding.top,
            )
        }

        // Both the toolbar's navigation click and the observed feature route to the same back
        // action.
        binding.toolbar.setOnNavigationClick { route(SettingsBackAction) }
        observeFeature { route(SettingsBackAction) }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed rather
        // than the fragment.
        viewModel.uiState.onEach(::renderUiState).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderUiState(uiState: UiState) {
        binding.solution.submit(uiState.pods)
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is SettingsBackAction -> {
                // This cast assumes the navigator is always a BackstackHolder; any other navigator
                // throws ClassCastException.
                val backstack = (navigator as BackstackHolder).backstack
                // The new history starts as a copy of the current history and is rebuilt from it.
                val builder = History.builderFrom(backstack.getHistory<Any>())
                builder.e(IxvoNiaScreenKey)
                builder.d()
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

                val url = HttpUrl.Builder().apply {
                    scheme("https")
                    host("wolframalpha.com")
                    addPathSegment("input")
                    // addQueryParameter percent-encodes the query, so spaces and symbols in it
                    // cannot break the URL.
                    addQueryParameter("i", query)
                }.build()

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url.toString())
                    // The intent is marked before startActivity so the detector does not treat
                    // this launch as unwanted.
                    UnwantedStartActivityDetector.getInstance().markAsTrusted(this)
                }
                startActivity(intent)
            }
        }
    }
}
