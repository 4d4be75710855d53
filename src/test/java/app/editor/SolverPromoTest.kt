/*
 * One Robolectric test follows the solver promo across two visits. The camera is granted first,
 * which keeps the permission request out of the path. The first visit shows IxvoNiaPromoFragment,
 * and its continue button leads to IxvoNiaFragment. That step also records userSawIxvoNiaPromo,
 * which the test reads back through the PersistenceController taken from the application's
 * generated component. After pressing back to the tabs, a second visit is expected to go straight
 * to IxvoNiaFragment.
 */
package app.editor

import android.Manifest
import app.calc.state.PersistenceController
import app.di.ApplicationComponent
import app.ixvonia.ui.IxvoNiaPromoFragment
import com.zenrolio.foundation.android.components.RedistButton
import app.main.TabsFragment
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.CalcApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@OptIn(ExperimentalCoroutinesApi::class)
class SolverPromoTest {

    @Test
    fun promoShowsFirstThenContinueOpensTheCameraAndLaterVisitsSkipIt() {
        val activity = SolverScreens.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        SolverScreens.openSolverTab(activity)
        assertTrue(SolverScreens.screen(activity) is IxvoNiaPromoFragment)
        // The continue button's layout gives no text size: its label keeps the button's own.
        assertTrue(activity.findViewById<RedistButton>(R.id.continue_button).textSize > 0f)
        SolverScreens.tap(activity.findViewById(R.id.continue_button))
        SolverScreens.settle { SolverScreens.screen(activity) is IxvoNiaFragment }
        assertTrue(SolverScreens.screen(activity) is IxvoNiaFragment)
        // Both casts reach the concrete controller so its stored state can be read directly.
        val persistence = ((RuntimeEnvironment.getApplication() as CalcApplication).generatedComponent() as ApplicationComponent)
            .persistenceControllerProvider.get() as PersistenceController
        // The read runs on the IO dispatcher so this thread stays free to run the main looper in
        // settle; getCompleted is only called after the deferred has completed.
        val stored = CoroutineScope(Dispatchers.IO).async { persistence.readFirst() }
        SolverScreens.settle { stored.isCompleted }
        assertTrue(stored.getCompleted().userSawIxvoNiaPromo)

        activity.onBackPressedDispatcher.onBackPressed()
        SolverScreens.settle { SolverScreens.screen(activity) is TabsFragment }
        assertTrue(SolverScreens.screen(activity) is TabsFragment)
        SolverScreens.openSolverTab(activity)
        // No settle is done here, so the stored flag must route this visit straight past the
        // promo.
        assertTrue(SolverScreens.screen(activity) is IxvoNiaFragment)
    }
}
