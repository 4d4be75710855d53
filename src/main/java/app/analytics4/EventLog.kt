/*
 * Keeps an in-memory, process-wide list of recent analytics events with their timestamps and, when
 * the debug menu's toast preference is on, shows a short toast naming each event on the main
 * thread.
 */
package app.analytics4

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.debug.menu.DebugMenu
import events.AnalyticsEvent
import logging.AbstractLogger
import java.util.LinkedList

internal class EventLog(private val context: Context) : AbstractLogger() {
    private val handler = Handler(Looper.getMainLooper())

    override fun log(event: AnalyticsEvent) {
        val log = recentEvents
        // The timestamp is wall-clock milliseconds taken at logging time.
        log.add(event to System.currentTimeMillis())
        // Adding the 301st entry drops the oldest one, so the list stays at 300.
        if (log.size > 300) {
            log.removeAt(0)
        }

        if (DebugMenu.eventsToastPref) {
            // Posting to the main looper lets log run off the UI thread while the toast is still
            // shown on it.
            handler.post {
                Toast.makeText(context, "New event: ${event.name}", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    companion object {
        // Recent events of this session (at most 300),
        // along with a timestamp when each event was triggered.
        val recentEvents = LinkedList<Pair<AnalyticsEvent, Long>>()
    }
}
