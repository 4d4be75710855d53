package com.zenrolio.foundation.android.userinteraction.rating

import androidx.lifecycle.LifecycleOwner

class RatingScreenCallback(
    private val screen: EmpowerRatingScreen,
    private val requestCode: Int
) : (LifecycleOwner) -> Unit {

    override fun invoke(it: LifecycleOwner) {
        // Reads the screen's current settings on every invocation and passes them on under this
        // callback's request code.
        val settings = screen.ratingSettings
        EmpowerRatingScreen.updateRatingSettings(settings, requestCode)
    }

}
