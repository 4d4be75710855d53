package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Process
import androidx.lifecycle.h0_2
import monitor.ProcessMonitor

class RatingScreenCallback(
    private val screen: EmpowerRatingScreen,
    private val requestCode: Int
) : (h0_2) -> Unit {

    override fun invoke(it: h0_2) {
        // Creates the shared ProcessMonitor once if absent; the null check is not synchronized, so
        // two threads can each create one and the last assignment wins.
        if (ProcessMonitor.instance == null) {
            val monitor = ProcessMonitor()
            Process.myUid()
            ProcessMonitor.instance = monitor
        }
        // Only acquires and releases the shared instance's lock
        synchronized(ProcessMonitor.instance!!) {}
        // Reads the screen's current settings on every invocation and passes them on under this
        // callback's request code.
        val settings = screen.ratingSettings
        EmpowerRatingScreen.updateRatingSettings(settings, requestCode)
    }

}
