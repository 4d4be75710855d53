/*
 * Wraps a Runnable. In any mode but 0, it first reports the time since AdsStartupTimer.startTime
 * to AdsStartupTimer and to the debug menu's performance category, then runs the action.
 */
package ads.initialization

import ads.startup.AdsStartupTimer
import app.core.App
import app.debug.menu.DebugMenu
import java.util.Locale
import util.time.MonotonicClock

class ReportingRunnable(private val action: Runnable, private val mode: Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                action.run()
            }
            else -> {
                if (DebugMenu.isEnabled2() && DebugMenu.startupAdsPref && !AdsStartupTimer.reported) {
                    // Setting the flag before reporting means only the first qualifying run
                    // reports; the action runs whether or not the report happens.
                    AdsStartupTimer.reported = true

                    val duration = MonotonicClock.monotonicMillis() - AdsStartupTimer.startTime
                    val message = String.format(Locale.getDefault(), "Ads stack initialization took %d ms", duration)

                    val instance = App.getInstance()
                    AdsStartupTimer.report(instance, message)

                    DebugMenu.addItem(DebugMenu.performanceCategory, message)
                }

                action.run()
            }
        }
    }
}
