/*
 * Shared steps for the solver tests. start builds MainActivity with fresh services and can mark
 * the promo as seen. openSolverTab and openCamera walk to the camera screen, scene sets the
 * picture the camera will see, and capture takes the photo and waits for the equation sheet's
 * result. screen tells which fragment is on top. Every step waits through settle, which runs the
 * main looper until a condition holds or a real-time deadline passes. settle returns quietly on
 * timeout, so callers assert afterwards.
 */
package app.editor

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.equation.ui.EquationBottomSheet
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.calc.state.PersistenceController
import app.di.ApplicationComponent
import app.ui3.BottomTabButton
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.CalcApplication
import com.zenrolio.aicalc.feature.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/** Starts the app as its host does and walks the solver's screens as a user would. */
object SolverScreens {

    fun start(promoSeen: Boolean = false): MainActivity {
        // Clears the service locator, so this start builds its services anew instead of reusing
        // another test's.
        ServiceLocator.current = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (promoSeen) {
            val persistence = ((RuntimeEnvironment.getApplication() as CalcApplication).generatedComponent() as ApplicationComponent)
                .persistenceControllerProvider.get() as PersistenceController
            // The flag is written on an IO coroutine, and the settle keeps the looper running
            // until the write has finished, before the tab is opened.
            val update = CoroutineScope(Dispatchers.IO).launch { persistence.updateData { it.copy(userSawIxvoNiaPromo = true) } }
            settle { update.isCompleted }
        }
        // Waits until the bottom navigation exists, since openSolverTab looks it up.
        settle { activity.findViewById<View>(R.id.bottom_navigation) != null }
        return activity
    }

    /**
     * Runs the main looper until [done], as the screens' state comes from background work; with a
     * [step], the looper's clock moves on by it each round, so timed animations (Picasso's fade-in,
     * which redraws until its time is up) end.
     */
    fun settle(millis: Long = 5000, step: Long = 0, done: () -> Boolean = { false }) {
        // The deadline is wall-clock time, not looper time. With the default done, which always
        // returns false, settle runs for the full millis; for example, settle() runs about 5 s.
        val deadline = System.currentTimeMillis() + millis
        // do-while runs at least one round even if done is already true.
        do {
            // Without a step, only work that is already due runs. With a step, the looper clock
            // also moves on by that many milliseconds, which fires delayed posts.
            if (step > 0) ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            // The short real sleep gives background threads time to post their results before done
            // is checked.
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    fun openSolverTab(activity: FragmentActivity) {
        val navigation = activity.findViewById<ViewGroup>(R.id.bottom_navigation)
        (0 until navigation.childCount).map(navigation::getChildAt).filterIsInstance<BottomTabButton>()[2].performClick()
        // Stops once something other than TabsFragment is on top. If the tabs stay, as after a
        // denied permission, it returns after the default 5 s.
        settle { screen(activity) !is app.main.TabsFragment }
    }

    /** Taps a view as a user would; a button drawn by an inner view takes the tap there. */
    fun tap(view: View, step: Long = 0) {
        // A ViewGroup without its own listener passes the tap to its first child that has one;
        // first() throws if no child has a listener.
        val target = if (view is ViewGroup && !view.hasOnClickListeners()) (0 until view.childCount).map(view::getChildAt).first(View::hasOnClickListeners) else view
        target.performClick()
        // Settles for 300 ms after each tap; step is passed through for timed animations.
        settle(300, step)
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, nor does anything under it; texts come back
        // depth-first in layout order.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Puts a picture of [text] (none: nothing) in front of the stand-in camera. */
    fun scene(text: String?) {
        // An 800×800 white picture; the text is drawn centred at x 400 with its baseline at y 430.
        val picture = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.WHITE)
        val paint = Paint().apply { textSize = 100f; textAlign = Paint.Align.CENTER; isAntiAlias = true; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }
        if (text != null) Canvas(picture).drawText(text, 400f, 430f, paint)
        // PNG is lossless, so the quality argument of 100 has no effect.
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val file = File.createTempFile("scene", ".png").apply { writeBytes(png.toByteArray()) }
        // The file path is published through the "camera.scene" system property, which keeps it
        // until the next scene call.
        System.setProperty("camera.scene", file.path)
    }

    /** From the start to the camera screen, the promo seen and the camera allowed. */
    fun openCamera(): Pair<MainActivity, IxvoNiaFragment> {
        val activity = start(promoSeen = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openSolverTab(activity)
        // The cast fails if the promo or any other screen is on top instead of the camera.
        val camera = screen(activity) as IxvoNiaFragment
        // Waits until the preview has drawn its first frame.
        settle { camera.binding.viewFinder.bitmap != null }
        return activity to camera
    }

    /** Takes the photo: the equation sheet that opens, once it shows a result. */
    fun capture(camera: IxvoNiaFragment): EquationBottomSheet {
        tap(camera.binding.captureButton)
        // The sheet must already be committed by the tap's settle; otherwise the lookup returns
        // null and the cast fails.
        val sheet = camera.childFragmentManager.findFragmentByTag("EquationBottomSheet") as EquationBottomSheet
        // Waits up to 20 s for either the error layout or the buttons layout to show. The view is
        // null until the sheet creates it, which counts as not done.
        settle(20000) { sheet.view?.let { it.findViewById<View>(R.id.error_layout).isShown || it.findViewById<View>(R.id.buttons_layout).isShown } == true }
        return sheet
    }

    /** The screen on top of the app's backstack. */
    fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is camerapermission.PermissionFragment }
}
