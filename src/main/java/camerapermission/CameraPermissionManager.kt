/*
 * Requests the camera permission from a suspend function and reports it as granted, denied, or
 * denied for good. A permission already held, or one judged permanently denied, is answered at
 * once. Otherwise a PermissionFragment is added to the current activity, and the system dialog is
 * launched from it only after the shared result flow has a subscriber. A per-permission request
 * count from RequestCounter tells a permanent refusal apart from one the user can still be asked
 * about again.
 */
package camerapermission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import app.activity.ActivityHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.settings2.FlagSuspendLambda
import kotlinx.coroutines.flow.onSubscription

internal class CameraPermissionManager(
    private val context: Context,
    val requestCounter: RequestCounter,
    private val currentActivityProvider: ActivityHolder,
) : PermissionController {

    /**
     * Permanent only when the permission is not held, it was asked for at least once, and the
     * system no longer offers a rationale. A count of 0 gives false even though a never-asked
     * permission also shows no rationale.
     */
    fun isPermanentlyDenied(permission: String): Boolean {
        val wasDenied = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
        val shouldShowRationale = shouldShowRationale(permission)
        val haveAsked = requestCounter.getCount(permission) > 0
        return wasDenied && haveAsked && !shouldShowRationale
    }

    override suspend fun requestCameraPermission(): PermissionResult {
        val permission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return PermissionResult.GRANTED
        }
        if (isPermanentlyDenied(permission)) {
            return PermissionResult.DENIED_ALWAYS
        }
        // A result kept from an earlier request is dropped, so this request waits for its own.
        PermissionFragment.permissionState.resetReplayCache()
        currentActivityProvider.withActivity {
            (this as FragmentActivity).supportFragmentManager.commitNow(allowStateLoss = true) {
                // commitNow adds the fragment synchronously, so the findFragmentByTag lookup below
                // can find it by TAG.
                add(PermissionFragment(), TAG)
            }
        }
        // first() takes the single answer for this request and then stops collecting.
        return PermissionFragment.permissionState
            .onSubscription {
                // Launch the system dialog only once the result flow is being listened to
                currentActivityProvider.withActivity {
                    val fragment = (this as FragmentActivity).supportFragmentManager
                        .findFragmentByTag(TAG) as PermissionFragment
                    fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            // Counts the refusal, or clears the count on a grant, before the outcome is read.
            .onEach { FlagSuspendLambda(this, 1)(it) }
            .map { granted ->
                when {
                    granted -> PermissionResult.GRANTED
                    // Checked after the denial, so the rationale flag and the request count
                    // reflect the answer just given.
                    isPermanentlyDenied(permission) -> PermissionResult.DENIED_ALWAYS
                    else -> PermissionResult.DENIED
                }
            }
            .first()
    }

    fun shouldShowRationale(permission: String): Boolean = currentActivityProvider.withActivity {
        shouldShowRequestPermissionRationale(permission)
    }

    init {
        // Permissions denied before any request was counted are counted as asked once
        val permissions = requestCounter
            .all()
            .filterValues { it == 0 }
            .filterKeys { shouldShowRationale(it) }
        for (permissionToIncrement in permissions.keys) {
            requestCounter.increment(permissionToIncrement)
        }
    }

    private companion object {
        private const val TAG = "PermissionFragment"
    }
}
