package com.zenrolio.foundation.android.userinteraction.rating

import androidx.lifecycle.LifecycleOwner
import app.core.UnwantedStartActivityDetector

class RatingScreenCallback(
    private val screen: EmpowerRatingScreen,
    private val requestCode: Int
) : (LifecycleOwner) -> Unit {

    override fun invoke(it: LifecycleOwner) {
        // Creates the shared detector once if absent, then only acquires and releases its lock.
        synchronized(UnwantedStartActivityDetector.getInstance()) {}
        // Reads the screen's current settings on every invocation and passes them on under this
        // callback's request code.
        val settings = screen.ratingSettings
        EmpowerRatingScreen.updateRatingSettings(settings, requestCode)
    }

}
