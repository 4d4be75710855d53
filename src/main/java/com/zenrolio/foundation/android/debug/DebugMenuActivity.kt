/*
 * Hosts the debug menu layout and, once super.onCreate has set it, has the fragment container
 * absorb the top and bottom system bar insets.
 */
package com.zenrolio.foundation.android.debug

import android.os.Bundle
import android.view.View
import com.calculator.ai.scientific.photo.maths.solver.free.R
import app.core.BaseActivity
import insets.consumeSystemBarInsets

class DebugMenuActivity : BaseActivity(R.layout.activity_redist_debug) {

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = findViewById<View>(R.id.fragment_container)

        contentView.consumeSystemBarInsets { top = true; bottom = true }
    }
}
