/*
 * Handles the user choosing to rate in the store. It records the RATE_APP choice and waits 200 ms.
 * Then, only if some activity can handle the store intent, it saves a timestamp, schedules
 * ReturnAfterStoreTask on the main looper one second later, logs the store-open event with the
 * current rating, previous rating and show count, and launches the store. Whether or not the store
 * opened, it posts RateAppEvent and finishes the screen.
 */
package app.rating

import actions.RatingTracker
import android.content.Context
import android.os.Handler
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import app.analytics4.logEvent
import app.core.UnwantedStartActivityDetector
import events.EventBus
import events.AdEvent
import events.EventParameter
import kotlinx.coroutines.delay
import services.ServiceLocator

internal suspend fun rateApp(screen: EmpowerRatingScreen, context: Context, previousRating: Int, rating: Int) {
    with(screen) {
        ratingSettings.storage.putInt(RatingChoice.RATE_APP.value, "RATING_USER_CHOICE")
        ServiceLocator.getInstance().logger?.logProperty("app_rated", "true")

        delay(200L)

        if (config.storeIntent.resolveActivity(context.packageManager) != null) {

            val currentTimeMillis = System.currentTimeMillis()
            screen.ratingSettings.storage.putLong("RATING_STORE_TIME_MARK", currentTimeMillis)

            synchronized(UnwantedStartActivityDetector.getInstance()) {}
            Handler(screen.mainLooper).postDelayed(
                ReturnAfterStoreTask(screen, rating),
                1000L
            )

            val parameter = EventParameter.of(screen.rating, "rating")
            val parameter2 =
                EventParameter("iteration", screen.ratingSettings.storage.getInt(0, "RATING_SHOW_COUNT").toString())

            logEvent(
                AdEvent(
                    "RatingEmpowerStoreOpen",
                    parameter,
                    parameter2,
                    EventParameter.of(previousRating, "prev_rating")
                )
            )

            RatingTracker.track()

            context.startActivity(screen.config.storeIntent)
        }

        EventBus.post(RateAppEvent)
        // -1 is Activity.RESULT_OK, and it is reported even when no store app was found.
        screen.setResult(-1)
        screen.finish()
    }
}
