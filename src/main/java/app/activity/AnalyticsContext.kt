/*
 * Pairs a Context with the app-wide lifecycle tracker, which is read once at construction.
 */
package app.activity

import android.content.Context

import app.core.App
import app.analytics.AppLifecycleTracker

internal class AnalyticsContext(
    val context: Context
) : ContextSource {

    val lifecycleTracker: AppLifecycleTracker = App.getInstance().lifecycleTracker
}
