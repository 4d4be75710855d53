package app.settings2

// DEFECT(kind else): needs SubscriptionFragment (not in the build yet)
// import c2.q2_2
import camerapermission.CameraPermissionManager
import camerapermission.SharedPreferencesRequestCounter
// import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment

internal class FlagSuspendLambda(
    private val receiver: Any,
    private val label: Int,
) {
    suspend operator fun invoke(flag: Boolean) {
        // Label 0 expects a CurrencyListViewModel, 1 a CameraPermissionManager, and any other
        // value a SubscriptionFragment; a mismatched receiver fails the cast.
        when (label) {
            0 -> {
                val viewModel = receiver as CurrencyListViewModel
                // Leaving search mode clears the query, so reopening search starts empty.
                if (!flag) {
                    viewModel.searchQuery = ""
                }
            }
            1 -> {
                val manager = receiver as CameraPermissionManager
                val counter = manager.requestCounter as SharedPreferencesRequestCounter

                if (flag) {
                    val prefs = counter.prefs
                    val editor = prefs.edit()
                    editor.putInt("android.permission.CAMERA", 0)
                    // Granting the camera permission resets its stored request count to zero.
                    editor.apply()
                } else if (manager.shouldShowRationale("android.permission.CAMERA")) {
                    val prefs = counter.prefs
                    val editor = prefs.edit()
                    // A missing entry reads as 0, so the first counted denial stores 1.
                    val currentCount = prefs.getInt("android.permission.CAMERA", 0)
                    editor.putInt("android.permission.CAMERA", currentCount + 1)
                    editor.apply()
                }
            }
            else -> {
                // DEFECT(kind else): needs SubscriptionFragment (not in the build yet)
                // val fragment = receiver as SubscriptionFragment
                // val activity = fragment.requireActivity()
                // val window = activity.getWindow()
                // val decorView = activity.getWindow().getDecorView()
                // val controller = q2_2(window, decorView)
                // controller.a.S(flag)
            }
        }
    }
}
