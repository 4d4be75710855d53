/*
 * Shows a photographed equation's recognition progress, the recognised markup or an error in a
 * bottom sheet over its parent fragment. Images arrive through the view model it shares with the
 * parent and go to its own EquationViewModel for recognition. The sheet renders that model's UI
 * states and passes its commands back to the parent. The parent fragment must exist and implement
 * CommandHandler before the sheet attaches.
 */
package app.equation.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.ixvonia.databinding.BottomSheetEquationBinding
import com.zenrolio.androidx.viewbinding.viewBinding
import app.analytics.logEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import handler.CommandHandler
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.editor.IxvoNiaViewModel
import app.recognition.RecognizeError
import app.recognition.SolverState
import app.recognition.SvgSuccess
import app.recognition.RecognizeUiState as UiState

class EquationBottomSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_equation) {

    /**
     * Set in onAttach from the parent fragment, so it is ready before any command is collected.
     */
    lateinit var commandHandler: CommandHandler

    /**
     * Scoped to the parent fragment, so this is the same instance the parent feeds images into.
     */
    private val viewModel: IxvoNiaViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val binding by viewBinding(BottomSheetEquationBinding::class.java, R.id.content)

    /** Made by the app's view-model graph, through the camera screen's factory. */
    val solverViewModel: EquationViewModel by viewModels(factoryProducer = { requireParentFragment().defaultViewModelProviderFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent fragment does not implement CommandHandler.
        commandHandler = requireParentFragment() as CommandHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogAction with any non-zero kind dismisses the sheet.
        binding.toolbar.onNavigationClick = { DialogAction(this, 1).invoke() }
        binding.buttonRetake.setOnClickListener(ButtonClickListener(this, 0))
        binding.buttonSolve.setOnClickListener(ButtonClickListener(this, 1))

        // Each non-null image starts a fresh recognition, and collection stops with the view
        // lifecycle.
        viewModel.commands2
            .filterNotNull()
            .onEach(solverViewModel::startImageRecognition)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        solverViewModel.uiState
            .onEach(::renderUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Commands such as ShowSolution are passed to the parent fragment to act on.
        solverViewModel.commands
            .onEach { command -> commandHandler.handle(command) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Solver state is applied first, then any recognition result overrides it. A state of
     * SvgSuccess with Idle briefly sets the progress layout and ends with the equation and buttons
     * shown, while a null result leaves only the progress indicator visible.
     */
    private fun renderUiState(uiState: UiState) {
        when (uiState.solverState) {
            SolverState.Idle -> {
                binding.errorLayout.visibility = View.INVISIBLE
                binding.progressIndicator.visibility = View.VISIBLE
                binding.equation.visibility = View.INVISIBLE
                binding.buttonsLayout.visibility = View.INVISIBLE
            }
            SolverState.Error -> showError(R.string.equation_screen_error_send_request_answer)
        }

        uiState.imageRecognizeResult?.let {
            when (it) {
                is RecognizeError -> {
                    showError(it.messageRes)
                }
                is SvgSuccess -> {
                    binding.errorLayout.visibility = View.INVISIBLE
                    binding.progressIndicator.visibility = View.INVISIBLE
                    binding.equation.visibility = View.VISIBLE
                    binding.buttonsLayout.visibility = View.VISIBLE
                    binding.equation.svgText = it.svg
                }
            }
        }
    }

    /**
     * Takes a string resource id and hides progress, equation and buttons so only the error shows.
     */
    fun showError(message: Int) {
        binding.errorLayout.visibility = View.VISIBLE
        binding.errorText.setText(message)
        binding.progressIndicator.visibility = View.INVISIBLE
        binding.equation.visibility = View.INVISIBLE
        binding.buttonsLayout.visibility = View.INVISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the toolbar close, so each one logs a retake event.
        solverViewModel.analytics.logEvent("SolverMathProblemRetake")
    }

    companion object {
        fun show(fragmentManager: FragmentManager) = EquationBottomSheet().show(fragmentManager, "EquationBottomSheet")
    }
}
