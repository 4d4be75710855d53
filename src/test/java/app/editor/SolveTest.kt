/*
 * Follows a capture on to the solve step. If StandInServer is stopped after the capture, tapping
 * solve shows the no-internet error. With the server running, the solution screen lists its pods
 * with pictures drawn by the server, and back returns to the camera. Picasso loads those pictures,
 * so the test installs Picasso's singleton itself. It also settles with a clock step so Picasso's
 * fade-in can end.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.calculator.dispatch.SolutionFragment
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.squareup.picasso.Picasso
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
class SolveTest {

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun solveWithoutTheServerShowsNoInternet() {
        StandInServer.start()
        SolverScreens.scene("12+30")
        val (_, camera) = SolverScreens.openCamera()
        val sheet = SolverScreens.capture(camera)
        // The server is stopped only after the capture, so recognition succeeds and only the solve
        // request meets the missing server.
        StandInServer.stop()
        SolverScreens.tap(sheet.requireView().findViewById(R.id.button_solve))
        // Allows up to 20 s of real time and ends early once the error layout is shown.
        SolverScreens.settle(20000) { sheet.requireView().findViewById<android.view.View>(R.id.error_layout).isShown }
        assertEquals(listOf(camera.getString(R.string.localization_no_internet_title)), SolverScreens.texts(sheet.requireView().findViewById(R.id.error_layout)))
    }

    @Test
    fun solveShowsTheSolutionAndBackReturnsToTheCamera() {
        StandInServer.start()
        SolverScreens.scene("2x+3=7")
        val (activity, camera) = SolverScreens.openCamera()
        // The host's PicassoProvider (the manifest's) gives Picasso the context; Robolectric creates no providers.
        Picasso.setSingletonInstance(Picasso.Builder(activity.applicationContext).build())
        val sheet = SolverScreens.capture(camera)
        // step = 50 advances the looper clock each round, so timed animations started by the solve
        // can finish.
        SolverScreens.tap(sheet.requireView().findViewById(R.id.button_solve), step = 50)
        // A lambda, so each call looks up the current top screen; it stays empty until a
        // SolutionFragment is on top.
        val images = { (SolverScreens.screen(activity) as? SolutionFragment)?.requireView()?.let { images(it.findViewById(R.id.recycler_view)) }.orEmpty() }
        // Waits until exactly two pictures are shown and both have bitmaps loaded.
        SolverScreens.settle(20000, step = 50) { images().size == 2 && images().all { it != null } }
        // Only the first two texts, the pod titles, are checked; later texts are ignored.
        assertEquals(listOf("Input interpretation", "Solution"), SolverScreens.texts(SolverScreens.screen(activity)!!.requireView().findViewById(R.id.recycler_view)).take(2))
        // Each pod shows its answer as the picture the server draws of it ("x = 2": 5 characters).
        assertEquals(listOf(80, 68), images().map { it!!.width })
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the solution must land on the camera screen, IxvoNiaFragment.
        SolverScreens.settle(2000, step = 50) { SolverScreens.screen(activity) is IxvoNiaFragment }
        assertTrue(SolverScreens.screen(activity) is IxvoNiaFragment)
    }

    /** The pictures shown under [view]: each shown ImageView's bitmap, null while it loads. */
    private fun images(view: View): List<Bitmap?> = when {
        // A hidden subtree is skipped entirely. An ImageView whose drawable is not a
        // BitmapDrawable counts as null, meaning it is still loading.
        !view.isShown -> emptyList()
        view is ImageView -> listOf((view.drawable as? BitmapDrawable)?.bitmap)
        view is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }
}
