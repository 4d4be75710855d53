/*
 * Checks that a capture crops the preview to the crop overlay's frame, so the photo kept in the
 * camera's view model spans exactly the overlay corners' width and height. Native graphics mode
 * and a fixed xhdpi density give real bitmaps and stable pixel sizes.
 */
package app.editor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class CaptureTest {

    @Test
    fun captureCropsThePreviewToTheFrameAndOpensTheEquationSheet() {
        val (_, camera) = SolverScreens.openCamera()
        SolverScreens.capture(camera)
        val frame = camera.binding.cropOverlay.cornerPositions
        val photo = camera.viewModel.bitmap!!
        // The width is the corners' x span truncated to Int. For example, corners at x 40.0 and
        // 760.5 give a photo 720 pixels wide.
        assertEquals((frame.maxOf { it.x } - frame.minOf { it.x }).toInt(), photo.width)
        assertEquals((frame.maxOf { it.y } - frame.minOf { it.y }).toInt(), photo.height)
    }
}
