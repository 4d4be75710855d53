/*
 * Every ProviderConfigurator hook defaults to doing nothing, so a network overrides only the steps
 * it needs; ProviderInitializer is one network's suspending start.
 */
package ads.initialization

import android.app.Activity
import events.EventLogger

/**
 * An ad network's setup: started once ads may start, then told of every consent update.
 */
interface ProviderConfigurator {
    suspend fun initialize(activity: Activity) {
    }

    fun onCanceled() {
    }

    fun applyGdprConsent() {
    }
}

/**
 * Starts one ad network for the activity.
 */
interface ProviderInitializer {
    suspend fun invoke(logger: EventLogger, activity: Activity)
}
