/*
 * Drives the photo path against StandInServer on a single camera screen. A scene showing "12+30"
 * comes back as that equation in the sheet. A blank scene gives the recognition error, and with
 * the server stopped the sheet shows the no-internet error. The scene or the server is changed
 * between captures, and the server is stopped after the test even if an assertion fails.
 */
package app.editor

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.ixvonia.ui.widget.SvgView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class RecognitionTest {

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun photoShowsItsEquationOrTheRecognitionAndConnectionErrors() {
        StandInServer.start()
        // The scene is set before the camera opens, so the first capture already sees "12+30".
        SolverScreens.scene("12+30")
        val (_, camera) = SolverScreens.openCamera()
        var sheet = SolverScreens.capture(camera)
        // The recognized equation reaches the sheet as SVG text that contains the expression.
        assertTrue(sheet.requireView().findViewById<SvgView>(R.id.equation).svgText!!.contains("12+30"))
        SolverScreens.tap(sheet.requireView().findViewById(R.id.button_retake))
        // Retake removes the sheet from the camera's child fragments, so the next capture finds a
        // new one by tag.
        assertTrue(camera.childFragmentManager.findFragmentByTag("EquationBottomSheet") == null)

        // A null scene is a blank white picture, with no equation to recognize.
        SolverScreens.scene(null)
        sheet = SolverScreens.capture(camera)
        // The sheet's ui state is the failure message, so a mismatch shows the state the sheet was
        // in.
        assertEquals(sheet.solverViewModel.uiState.value.toString(), listOf(camera.getString(R.string.equation_screen_error_recognize)), SolverScreens.texts(sheet.requireView().findViewById(R.id.error_layout)))
        // The sheet is dismissed rather than retaken; the settle lets the removal finish before
        // the next capture looks it up by tag.
        sheet.dismiss()
        SolverScreens.settle(500)

        // Once the server is stopped, the sheet must show the no-internet error rather than the
        // recognition error.
        StandInServer.stop()
        sheet = SolverScreens.capture(camera)
        assertEquals(listOf(camera.getString(R.string.localization_no_internet_title)), SolverScreens.texts(sheet.requireView().findViewById(R.id.error_layout)))
    }
}
