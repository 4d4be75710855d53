/*
 * Measures how long the user stayed away after going to the store and stores that duration.
 */
package app.rating

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

/**
 * Runs once the app has gone to the store: when the app comes back, the time spent away since
 * RATING_STORE_TIME_MARK is kept as RATING_STORE_TIME, which RatingPolicy compares with its
 * 15 s to 3 min window.
 */
class ReturnAfterStoreTask(screen: EmpowerRatingScreen, rating: Int) : Runnable {
    /**
     * The storage is taken once, when the task is built, not when it runs.
     */
    private val storage = screen.ratingSettings.storage

    override fun run() {
        // Should run only after the process has left the started state, because an observer added
        // while started receives onStart at once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Removed first so that only the first return is measured.
                owner.lifecycle.removeObserver(this)
                // Without a stored mark the default is now, so the duration stored is about 0. For
                // example, a mark of 10 000 ms and a return at 70 000 ms store 60 000.
                val mark = storage.getLong("RATING_STORE_TIME_MARK", System.currentTimeMillis())
                storage.putLong("RATING_STORE_TIME", System.currentTimeMillis() - mark)
            }
        })
    }
}
