/*
 * Hosts the subscription screen, configured by a SubscriptionConfig passed in the launch intent.
 * start puts the config in the intent and launches the activity for a result. onCreate reads the
 * config to apply night mode and theme before calling super. On a first launch only, it posts an
 * open event and adds the fragment. Activity results are forwarded to that fragment. Closing the
 * screen posts close events on the EventBus.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.IntentCompat
import app.core.BaseActivity
import app.core.UnwantedStartActivityDetector
import app.subscription.CloseSubscription
import app.subscription.OpenSubscription
import app.subscription.SubscriptionClosed
import events.EventBus
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import java.io.Serializable

class SubscriptionActivity : BaseActivity(R.layout.activity_subscription) {

    /**
     * Throws IllegalStateException if the extra is missing; the getter is chosen from the class's
     * interfaces, and the result is cast, so a wrong extra type fails here on first access.
     */
    private val config: SubscriptionConfig by lazy {
        check(intent.hasExtra(KEY_CONFIG)) { "Intent does not contain a value with the key: $KEY_CONFIG." }
        // Reads the extra with the getter that matches the config's type
        val value: Any? = when {
            Parcelable::class.java.isAssignableFrom(SubscriptionConfig::class.java) ->
                IntentCompat.getParcelableExtra(intent, KEY_CONFIG, Parcelable::class.java)
            Serializable::class.java.isAssignableFrom(SubscriptionConfig::class.java) ->
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra(KEY_CONFIG, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(KEY_CONFIG)
                }
            else -> throw IllegalArgumentException(
                "Illegal value type ${SubscriptionConfig::class.java} for key \"$KEY_CONFIG\""
            )
        }
        value as SubscriptionConfig
    }

    override fun finish() {
        // Posted before super.finish, so listeners are notified on every finish path that goes
        // through this override.
        EventBus.post(CloseSubscription)
        EventBus.post(SubscriptionClosed)

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the fragment in the container, which may have started the other
        // activity itself.
        supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null darkTheme leaves the night mode unchanged; true or false forces dark or light for
        // this activity only.
        config.darkTheme?.let {
            delegate.localNightMode =
                if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }

        // Set before super.onCreate so the theme applies when the base class sets up the layout.
        setTheme(config.theme)

        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so skipping this block avoids
        // adding it twice and avoids posting the open event again.
        if (savedInstanceState == null) {
            EventBus.post(topic)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, SubscriptionFragment.newInstance(config))
                .commit()
        }
    }

    private val topic
        get() = OpenSubscription(config.type)

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val REQUEST_CODE = 3596

        fun start(activity: Activity, config: SubscriptionConfig) {
            // An explicit intent aimed only at this class, with no action or data URI.
            val intent = Intent(null, null, activity, SubscriptionActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            // Registered with the detector before launching, so it treats this start as allowed.
            UnwantedStartActivityDetector.getInstance().allowStartActivity(intent)
            activity.startActivityForResult(intent, REQUEST_CODE, null)
        }
    }
}
