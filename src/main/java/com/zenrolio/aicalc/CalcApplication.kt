/*
 * Application class that supplies analytics loggers and rating and feedback configurations to the
 * shared base application. On start it forces dark mode, runs the integrity debug setup and
 * registers two activity lifecycle dispatchers. Both config methods read the injected rating
 * source, so injection must happen before either is called.
 */
package com.zenrolio.aicalc

import androidx.appcompat.app.AppCompatDelegate
import app.analytics2.FirebaseLogger
import app.analytics3.AppsFlyerAnalytics
import app.data.SettingsController
import app.debug.IntegrityDebugSettings
import app.di.BaseApplication
import app.di.CallbackFunction
import app.lifecycle.ActivityCallbackFunction
import app.lifecycle.ActivityLifecycleDispatcher
import app.lifecycle.ContextFoldFunction
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfigProvider as CalculatorState
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import logging.AbstractLogger
import app.promo.RatingConfigSource
import app.rating.RatingConfigProvider
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import javax.inject.Inject

class CalcApplication : BaseApplication(), CalculatorState, RatingConfigProvider {

    @Inject
    lateinit var preferences: SettingsController

    @Inject
    lateinit var userInteractionConfigsProvider: RatingConfigSource


    /**
     * This is a getter, not a stored list. Each access builds a fresh pair of loggers bound to
     * this application, so two reads never return the same instances.
     */
    override val loggers: List<AbstractLogger>
        get() {
            return listOf(
                FirebaseLogger(this),
                AppsFlyerAnalytics(this)
            )
        }

    /**
     * Rating configuration is delegated entirely to the injected source. Reading the lateinit
     * field before injection throws UninitializedPropertyAccessException.
     */
    override fun createRatingConfig(): RatingConfig = userInteractionConfigsProvider.createRatingConfig()

    override fun createFeedbackConfig(): FeedbackConfig {
        // Throws if the provider has not been injected yet
        userInteractionConfigsProvider
        // The feedback config is built here rather than by the source: the default email, one "how
        // can we help" stage and the app theme.
        return FeedbackConfig.Builder().apply {
            useDefaultEmail()
            addHowCanWeHelpStage()
            useAppTheme()
        }.build()
    }

    override fun onCreate() {
        super.onCreate()
        // This is set right after super.onCreate, so dark mode is in force before any activity is
        // created. It overrides the system night setting for the whole process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        IntegrityDebugSettings.initialize()

        // This dispatcher is registered first, so for each lifecycle event its callbacks run
        // before those of the second dispatcher.
        registerActivityLifecycleCallbacks(
            ActivityLifecycleDispatcher(
                CallbackFunction(this, 0), ActivityCallbackFunction(0), ActivityCallbackFunction(1),
                ActivityCallbackFunction(2), ActivityCallbackFunction(3), ContextFoldFunction(0), ActivityCallbackFunction(4)
            )
        )
        // Keeps the activity holder on the newest created activity, for what asks through it (the
        // camera permission).
        registerActivityLifecycleCallbacks(
            ActivityLifecycleDispatcher(
                ContextFoldFunction(10), ActivityCallbackFunction(0), ActivityCallbackFunction(1),
                ActivityCallbackFunction(2), ActivityCallbackFunction(3), ContextFoldFunction(0), ActivityCallbackFunction(19)
            )
        )
    }
}
