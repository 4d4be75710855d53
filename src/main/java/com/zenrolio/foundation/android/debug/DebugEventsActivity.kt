/*
 * An activity that places the events history fragment in its content frame.
 */
package com.zenrolio.foundation.android.debug

import android.os.Bundle
import app.core.BaseActivity
import app.debug.menu.EventsHistoryFragment

/**
 * The debug menu's session events screen: hosts the events history.
 */
class DebugEventsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, which a second replace would throw away along with its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, EventsHistoryFragment()).commit()
        }
    }
}
