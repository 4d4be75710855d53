/*
 * Activity base that applies the app's language override to each activity's context. It sets
 * edge-to-edge system bar styles that match night mode before each content view is set. Every
 * activity launch is screened through UnwantedStartActivityDetector, and launches it rejects are
 * silently skipped.
 */
package app.core

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge as applyStatusBarStyle
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import billing.PurchaseStatusManager
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import locale.LocaleSettings
import java.util.Locale

abstract class BaseActivity : CompatActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    final override fun attachBaseContext(base: Context) {
        var context = base
        // With no language override, the base context is passed through unchanged.
        if (LocaleSettings.language != null) {
            val configuration: Configuration = context.resources.configuration
            // The match ignores case, so "ZH_TW" gives Traditional Chinese. Any other value, such
            // as "de", is used whole as the language code.
            val locale =
                if (LocaleSettings.language!!.lowercase() == "zh_cn") {
                    Locale.SIMPLIFIED_CHINESE
                } else {
                    if (LocaleSettings.language!!.lowercase() == "zh_tw") {
                        Locale.TRADITIONAL_CHINESE
                    } else {
                        Locale(LocaleSettings.language!!)
                    }
                }
            // Updates the JVM default and the base context's resources, then wraps a configuration
            // context so that resources loaded through it use the chosen locale.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            context.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
            context = LocaleSettings(
                context.createConfigurationContext(configuration)
            )
        }
        super.attachBaseContext(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PurchaseStatusManager.requireInstance().client
    }

    /**
     * Each setContentView overload applies the bar style first, so the bars match the theme before
     * the layout is set.
     */
    override fun setContentView(layoutResId: Int) {
        applyDayNightTheme()
        super.setContentView(layoutResId)
    }

    override fun setContentView(view: View?) {
        applyDayNightTheme()
        super.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        applyDayNightTheme()
        super.setContentView(view, params)
    }

    /**
     * All intents must pass the detector, or none is started.
     */
    final override fun startActivities(intents: Array<Intent>) {
        if (UnwantedStartActivityDetector.getInstance().allAllowed(intents)) {
            super.startActivities(intents)
        }
    }

    final override fun startActivities(intents: Array<Intent>, options: Bundle?) {
        if (UnwantedStartActivityDetector.getInstance().allAllowed(intents)) {
            super.startActivities(intents, options)
        }
    }

    final override fun startActivity(intent: Intent) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivity(intent)
        }
    }

    /**
     * A rejected intent is dropped, so no onActivityResult arrives for that requestCode.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivityForResult(intent, requestCode)
        }
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
            super.startActivity(intent, options)
        }
    }

    /**
     * Open so that subclasses can change the bar styling; it runs on every setContentView call.
     */
    open fun applyDayNightTheme() {
        val newConfig = resources.configuration
        // 0x30 masks the night bits of uiMode and 0x20 means night. A uiMode of 0x21 therefore
        // gives 0x20 and dark bars, while 0x10 or 0x00 gives light bars.
        val nightMode: Int = newConfig.uiMode and 0x30
        val systemBarStyle =
            if ((nightMode == 0x20)) {
                SystemBarStyle.dark(0)
            } else {
                SystemBarStyle.light(0, 0)
            }

        // The same style goes to both the status bar and the navigation bar, and the zero colours
        // give fully transparent scrims.
        applyStatusBarStyle(systemBarStyle, systemBarStyle)
    }
}
