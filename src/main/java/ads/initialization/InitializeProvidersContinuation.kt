/*
 * Initializes the ad providers one after another, each on the dispatcher its flag picks. It then
 * logs an AdsInitialize event with the total time and its range label, swaps out the registry's
 * pending list, and posts onReady to the UI thread through ReportingRunnable.
 */
package ads.initialization

import android.app.Activity
import android.app.ActivityManager
import android.os.Build
import android.os.Process.killProcess
import android.os.Process.myPid
import events.EventLogger as MemoryStore
import events.EventParameter
import events.RedistEvent
import androidx.core.content.ContextCompat
import app.core.App
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initializeProviders(
    providers: List<Pair<ProviderInitializer, Boolean>>,
    analytics: MemoryStore,
    activity: Activity,
    onReady: Runnable
) {
    // On Android 9 and later, kills every running app process whose pid differs from this one;
    // runCatching swallows any exception, including one from either !! check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        runCatching {
            val context = App.getInstance()!!
            val am = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            val throwables = am.runningAppProcesses.map { it.pid }.filterNot { it == myPid() }
            for (throwable in throwables) {
                killProcess(throwable)
            }
        }
    }

    val startTimeProviders = System.currentTimeMillis()

    for ((initializer, mode) in providers) {
        // True selects Dispatchers.IO and false the main thread; withContext suspends until each
        // provider finishes, so providers run in list order and never overlap.
        val dispatcher: CoroutineContext = if (mode) {
            Dispatchers.IO
        } else {
            Dispatchers.Main
        }

        withContext(dispatcher) {
            initializer.invoke(analytics, activity)
        }
    }

    // Report how long all providers took to initialize
    val end = System.currentTimeMillis() - startTimeProviders
    // For example, 120 ms maps to "100-200ms".
    val startTimeRange = ProviderRegistry.timeRangeLabel(end)

    analytics.log(
        RedistEvent(
            "AdsInitialize",
            EventParameter("timeRange", startTimeRange),
            EventParameter("time", end)
        )
    )

    ProviderRegistry.logger.info("Initialized providers in ${end}ms")

    val throwables1 = ProviderRegistry.pendingProviders.toList()
    ProviderRegistry.pendingProviders = LinkedList()

    for ((value, throwable) in throwables1) {
    }

    activity.runOnUiThread(ReportingRunnable(onReady, 1))
}
