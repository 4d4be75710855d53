package app.editor

import com.calculator.ai.scientific.photo.maths.solver.free.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class SolveTest {

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun solveWithoutTheServerShowsNoInternet() {
        StandInServer.start()
        SolverScreens.scene("12+30")
        val (_, camera) = SolverScreens.openCamera()
        val sheet = SolverScreens.capture(camera)
        StandInServer.stop()
        SolverScreens.tap(sheet.requireView().findViewById(R.id.button_solve))
        SolverScreens.settle(20000) { sheet.requireView().findViewById<android.view.View>(R.id.error_layout).isShown }
        assertEquals(listOf(camera.getString(R.string.localization_no_internet_title)), SolverScreens.texts(sheet.requireView().findViewById(R.id.error_layout)))
    }
}
