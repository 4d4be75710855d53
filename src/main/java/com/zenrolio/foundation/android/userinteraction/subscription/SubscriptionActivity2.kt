/*
 * Hosts the subscription screen. The start helper launches it for a result with a
 * SubscriptionConfig2 placed in the intent. onCreate reads that config to pick night mode, theme
 * and system bar styling, then creates a SubscriptionFragment that receives the same config.
 * Activity results are passed on to whatever fragment sits in the container, and every call to
 * finish records close and back analytics events.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2

internal class SubscriptionActivity2 : BaseActivity(R.layout.activity) {
    /**
     * Read from the launch intent on first access, which is the night-mode check at the start of
     * onCreate, and then kept for the activity's lifetime.
     */
    private val config: SubscriptionConfig2 by lazy {
        intent.extra(KEY_CONFIG)
    }

    override fun finish() {
        Analytics.track(CloseEvent)
        Analytics.track(BackEvent)

        super.finish()
    }

    /**
     * Hands the result on to the fragment in the container, so the fragment sees results for
     * requests started from this activity; nothing is forwarded when the container is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(
            requestCode,
            resultCode,
            data,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so the views created afterwards
        // pick them up.
        delegate.localNightMode = if (config.darkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(config.theme)

        val barStyle = if (config.darkTheme) {
            // A zero scrim is fully transparent; the chosen style is passed for both the status
            // bar and the navigation bar.
            SystemBarStyle.dark(0)
        } else {
            SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.BLACK)
        }
        enableEdgeToEdge(barStyle, barStyle)

        super.onCreate(savedInstanceState)

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself, so neither the event nor a second fragment is added.
        if (savedInstanceState == null) {
            Analytics.track(SubscriptionPlanEvent(config.type))

            supportFragmentManager.transaction {
                val fragment = SubscriptionFragment().apply {
                    this.config = this@SubscriptionActivity2.config
                }
                replace(R.id.fragment_container, fragment)
            }
        }
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val REQUEST_CODE_SUBSCRIPTION = 3596

        fun start(activity: Activity, config: SubscriptionConfig2) = activity.startActivityForResult(
            activity.intentFor<SubscriptionActivity2>(
                KEY_CONFIG to config,
            ).setAllowStartActivityFlag(),
            REQUEST_CODE_SUBSCRIPTION,
            null,
        )
    }
}
