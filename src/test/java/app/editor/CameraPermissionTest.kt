/*
 * Follows the solver tab's camera permission flow. After a plain denial the user stays on the
 * tabs. Once the system will neither ask nor explain, the next tap shows the app's rationale
 * dialog, and its positive button opens the system's app-details settings. The test answers the
 * permission request itself through onRequestPermissionsResult and controls the system's rationale
 * answer through the shadow package manager, so each flag is set before the result or tap that
 * reads it.
 */
package app.editor

import android.Manifest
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CameraPermissionTest {

    @Test
    fun deniedStaysOnTheTabsAndDeniedForGoodOffersTheAppSettings() {
        // promoSeen = true skips the solver promo, so opening the tab leads straight to the
        // permission request.
        val activity = SolverScreens.start(promoSeen = true)
        SolverScreens.openSolverTab(activity)
        // The system dialog is answered "deny"; it would explain the camera next time.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        SolverScreens.settle(500)
        // A plain denial must leave TabsFragment on top rather than opening the camera.
        assertTrue(SolverScreens.screen(activity) is TabsFragment)

        // "Don't ask again": the system neither asks nor explains any more.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        SolverScreens.openSolverTab(activity)
        // Without the rationale flag and with the permission still missing, the tap shows the
        // app's own AlertDialog carrying camera_permission_rationale.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.camera_permission_rationale), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SolverScreens.settle(300)
        // Drains every activity recorded as started on the application and keeps their actions;
        // generateSequence stops at the first null. The settings action is searched among all of
        // them.
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.map { it.action }.toList()
        // The action list is passed as the failure message, so a miss shows what was started
        // instead.
        assertTrue(started.toString(), "android.settings.APPLICATION_DETAILS_SETTINGS" in started)
    }
}
