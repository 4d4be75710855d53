/*
 * Opens the solver camera through SolverScreens and checks the preview, the zoom buttons and
 * slider, the torch toggle and the close button against the fragment's view-model state. Every tap
 * settles the looper, so the state read right after it already reflects the click.
 */
package app.editor

import app.main.TabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CameraScreenTest {

    @Test
    fun previewShowsZoomAndTorchChangeAndCloseReturnsToTheTabs() {
        val (activity, camera) = SolverScreens.openCamera()
        val binding = camera.binding
        // A non-null preview bitmap shows that frames are being drawn.
        assertNotNull(binding.viewFinder.bitmap)
        // After six zoom-in taps the ratio reads 1; one zoom-out tap then lowers it to 0.8, a step
        // of 0.2.
        repeat(6) { SolverScreens.tap(binding.zoomIn) }
        assertEquals(1f, camera.viewModel.state.value.zoomRatio, 1e-6f)
        SolverScreens.tap(binding.zoomOut)
        assertEquals(0.8f, camera.viewModel.state.value.zoomRatio, 1e-6f)
        // Setting progress directly fires the slider's listener; progress 30 must map to a ratio
        // of 0.3.
        binding.zoomSlider.progress = 30
        SolverScreens.settle(300)
        assertEquals(0.3f, camera.viewModel.state.value.zoomRatio, 1e-6f)
        assertFalse(binding.torchButton.isSelected)
        SolverScreens.tap(binding.torchButton)
        assertTrue(binding.torchButton.isSelected)

        // Close returns to the tabs; the settle waits until TabsFragment is on top.
        SolverScreens.tap(binding.closeButton)
        SolverScreens.settle { SolverScreens.screen(activity) is TabsFragment }
        assertTrue(SolverScreens.screen(activity) is TabsFragment)
    }
}
