/*
 * Runs the camera capture screen: it wires the buttons, crop overlay, zoom slider and back press
 * to IxvoNiaViewModel, gives the view model the preview surface once the viewfinder has its final
 * size, and renders torch state from the view model's flow. Child fragments such as the equation
 * sheet flip fragmentShowing through FragmentCallbacks, which unbinds the camera and hides the
 * overlay's outer frame until they are gone. Commands and routes become navigator calls.
 */
package app.editor

import android.graphics.Point
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.camera.view.PreviewView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ixvonia.ui.HiltBaseFragment
import com.zenrolio.aicalc.ixvonia.databinding.FragmentIxvoniaBinding
import app.camera.ui.CameraUiState
import viewinsets.doOnApplyWindowInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.observeLifecycle
import app.lifecycle.doOnBackPressed
import app.events.Command
import app.events.Route
import backstack.IxvoNiaNavigator
import ui.viewbinding.fragmentViewBinding
import app.equation.ui.EquationBottomSheet
import app.equation.ui.ShowSolution
import com.zenrolio.aicalc.feature.ixvonia.solution.SolutionScreenKey
import handler.CommandHandler
import ui.viewbinding2.ViewBindingBinder
import camera.preview.PreviewInfo
import kotlin.properties.Delegates

class IxvoNiaFragment : HiltBaseFragment(9), CommandHandler {

    val binding: FragmentIxvoniaBinding by fragmentViewBinding(ViewBindingBinder(FragmentIxvoniaBinding::class.java)::bind)

    override val viewModel: IxvoNiaViewModel by viewModels()

    /**
     * Delegates.observable calls refreshPreview after every assignment, not only on changes, and
     * refreshPreview reads binding, so this may only be assigned while the view exists.
     */
    var fragmentShowing by Delegates.observable(false) { _, _, _ ->
        refreshPreview(this)
    }

    companion object {
        // Releases the camera while a child fragment is shown and binds it again afterwards.
        fun refreshPreview(fragment: IxvoNiaFragment) {
            // The frame follows the camera: with fragmentShowing false the camera is bound and the
            // outer frame shown, with true the camera is unbound and the frame hidden.
            val showOriginal = !fragment.fragmentShowing
            if (!fragment.fragmentShowing) {
                val vm = fragment.viewModel
                vm.bindCamera(fragment)
            } else {
                val vm = fragment.viewModel
                vm.unbindCamera()
            }
            fragment.binding.cropOverlay.setOuterFrameVisible(showOriginal)
        }

        fun getScreenLocation(view: View): Point {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Point(location[0], location[1])
        }
    }

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is ShowEquationCommand -> {
                // The sheet goes into childFragmentManager, the manager that FragmentCallbacks
                // watches.
                EquationBottomSheet.show(childFragmentManager)
            }
        }
    }

    /** The equation sheet's solution opens the solution screen over this one. */
    override fun handle(command: Command) {
        if (command is ShowSolution) {
            (navigator as IxvoNiaNavigator).backstack.goTo(SolutionScreenKey(command.result, command.mathMlData))
        }
    }

    /**
     * The casts throw ClassCastException if navigator is not an IxvoNiaNavigator, and routes of
     * other types are left to super.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is CalculatorState -> {
                (navigator as IxvoNiaNavigator).openSubscription(requireActivity())
            }
            is HistoryCloseRoute -> {
                (navigator as IxvoNiaNavigator).close()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doOnApplyWindowInsets(
            view
        ) { _, windowInsets, _ ->
            val insets2 = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // Left, top and right take the larger of the system bars and the display cutout, so a
            // 24 top bar with an 80 cutout pads 80, while bottom uses the system bars only; the
            // insets are returned unconsumed for child views.
            view.updatePadding(
                left = maxOf(insets2.left, insets.left),
                top = maxOf(insets2.top, insets.top),
                right = maxOf(insets2.right, insets.right),
                bottom = insets2.bottom
            )
            windowInsets
        }


        binding.run {

            captureButton.setOnClickListener {
                // PreviewView returns null when no frame is available yet, and the click is then
                // ignored.
                val bitmap = viewFinder.bitmap ?: return@setOnClickListener
                viewModel.onCaptureClick(bitmap, cropOverlay.cornerPositions, getScreenLocation(cropOverlay))
            }
            cropOverlay.setOnCornersPositionsChangedListener {
                viewModel.onCornersPositionsChanged()
            }
            closeButton.setOnClickListener {
                viewModel.onCloseClick()
            }
            doOnBackPressed(this@IxvoNiaFragment) {
                viewModel.onCloseClick()
            }
            torchButton.setOnClickListener {
                viewModel.toggleTorch()
            }
            zoomIn.setOnClickListener {
                viewModel.zoomIn()
            }
            zoomOut.setOnClickListener {
                viewModel.zoomOut()
            }
            zoomSlider.setOnSeekBarChangeListener(ZoomSeekBarListener(this@IxvoNiaFragment))
            // COMPATIBLE makes PreviewView render through a TextureView.
            viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            // Size and viewPort are final only after layout, so they are read now if no layout is
            // pending; otherwise the one-shot PreviewLayoutListener reads them later. Both paths
            // push the info before refreshPreview, and checkNotNull throws if viewPort is still
            // null.
            if (viewFinder.isLaidOut && !viewFinder.isLayoutRequested) {
                viewModel.updatePreviewInfo(PreviewInfo(viewFinder.surfaceProvider, checkNotNull(viewFinder.viewPort), Size(viewFinder.width, viewFinder.height)))
                refreshPreview(this@IxvoNiaFragment)
            } else {
                viewFinder.addOnLayoutChangeListener(PreviewLayoutListener(this@IxvoNiaFragment))
            }
        }


        val callback = FragmentCallbacks(this)
        // Registration spans the view's lifecycle, and false limits the callbacks to direct
        // children of this fragment.
        viewLifecycleOwner.lifecycle.observeLifecycle(
            onCreate = { childFragmentManager.registerFragmentLifecycleCallbacks(callback, false) },
            onDestroy = { childFragmentManager.unregisterFragmentLifecycleCallbacks(callback) }
        )

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewModel.state.onEach(::renderUiState).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderUiState(state: CameraUiState) {
        binding.torchButton.isSelected = state.torchOn
    }
}
