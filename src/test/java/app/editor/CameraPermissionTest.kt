/*
 * Robolectric tests of what opening the solver tab does when the camera permission is refused.
 * deniedOnce starts the main activity with the promo marked seen, opens the tab and answers the
 * resulting request with a denial. It also makes the rationale available for the next ask. answer
 * feeds a result into the activity the way the system delivers one and then lets queued work
 * settle. Each test then drives the next visit: either a permanent denial that leads to the app's
 * settings screen, or a second request that is granted and reaches IxvoNiaFragment.
 */
package app.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.zenrolio.aicalc.feature.main.MainActivity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import app.main.TabsFragment
import com.calculator.ai.scientific.photo.maths.solver.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CameraPermissionTest {

    @Test
    fun deniedStaysOnTheTabsAndDeniedForGoodOffersTheAppSettings() {
        val activity = deniedOnce()
        // A single denial leaves the tabs as the current screen instead of opening the solver.
        assertTrue(SolverScreens.screen(activity) is TabsFragment)

        // "Don't ask again": the system neither asks nor explains any more.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // With the rationale switched off after an earlier denial, this visit is expected to show
        // the app's own dialog carrying the camera rationale text.
        SolverScreens.openSolverTab(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.camera_permission_rationale), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SolverScreens.settle(300)
        // Drains every queued started intent until the shadow returns null, so the settings action
        // is found even if other activities were started first; the list is printed if the check
        // fails.
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "android.settings.APPLICATION_DETAILS_SETTINGS" in started)
    }

    @Test
    fun askedAgainAfterADenialTheGrantOpensTheCamera() {
        val activity = deniedOnce()
        // The second ask waits for its own answer, not the denial before it.
        SolverScreens.openSolverTab(activity)
        // The shadow's permission state is set to granted before answering, so a later permission
        // check agrees with the granted result.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        SolverScreens.settle { SolverScreens.screen(activity) is IxvoNiaFragment }
        assertTrue(SolverScreens.screen(activity) is IxvoNiaFragment)
    }

    /** Opens the solver tab and answers the system dialog "deny"; it would explain the camera next time. */
    private fun deniedOnce(): MainActivity {
        val activity = SolverScreens.start(promoSeen = true)
        SolverScreens.openSolverTab(activity)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        answer(activity, PackageManager.PERMISSION_DENIED)
        return activity
    }

    /** Answers the system dialog the way the system does, which also ends the activity's current request. */
    private fun answer(activity: Activity, result: Int) {
        // The most recent request supplies the request code and permission names, so the answer is
        // routed to the request that is currently pending.
        val request = shadowOf(activity).lastRequestedPermission
        // These extras use the keys the system puts in a permission result; the one-element
        // results array matches a single requested permission.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        // The int parameter is declared with the primitive type so that the lookup matches the
        // method's int signature rather than a boxed Integer.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode), ClassParameter.from(Intent::class.java, data))
        SolverScreens.settle(500)
    }
}
