/*
 * Creates broadcast and activity PendingIntents on the application instance, with update-current
 * and immutable flags.
 */
package pendingintent

import android.app.PendingIntent
import android.content.Intent
import app.core.App

/**
 * Immutable PendingIntents of the app widgets, made on the application context.
 */
object PendingIntents {
    fun broadcast(requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(App.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Every activity intent uses request code 0. Two intents that match by filterEquals share one
     * PendingIntent, and the newest extras replace the old ones.
     */
    fun activity(intent: Intent): PendingIntent =
        PendingIntent.getActivity(App.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
