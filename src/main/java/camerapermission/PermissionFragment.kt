/*
 * Registers the launcher for the system permission request and forwards each answer into one
 * shared flow kept in the companion, which the manager reads. The flow replays its last value, so
 * an answer emitted before collection starts is still seen unless the cache is reset.
 */
package camerapermission

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PermissionFragment : Fragment() {

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), Companion::processPermissionResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    companion object {
        val permissionState = MutableSharedFlow<Boolean>(replay = 1)

        fun processPermissionResult(granted: Boolean) {
            permissionState.tryEmit(granted)
        }
    }
}
