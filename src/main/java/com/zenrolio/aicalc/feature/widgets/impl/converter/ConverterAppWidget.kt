/*
 * Home-screen widget provider for the currency converter. It receives the widget's own broadcasts
 * and passes key presses, refresh requests and row selections to the injected controller. It also
 * redraws every placed instance from the controller's current UI state. The companion builds the
 * PendingIntents that ConverterAppWidgetRemoteViews attaches to views, so taps on those views come
 * back here through onReceive. sendUpdateBroadcast lets other code ask for a redraw by sending the
 * standard widget update broadcast to this class.
 */
package com.zenrolio.aicalc.feature.widgets.impl.converter

import app.analytics3.EventLogger as AppAnalytics
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import appwidget.AppWidgetBase
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.Deeplink
import app.calculator.CalculatorViewModel as ConverterController
import dagger.hilt.android.AndroidEntryPoint
import extras.getEnum as extra
import javax.inject.Inject
import keypad.CalculatorKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pendingintent.PendingIntents
import app.calc.state.Row
import app.resource.ResourceId
import toast.ToastController

@AndroidEntryPoint
class ConverterAppWidget : AppWidgetBase(1) {

    @Inject
    lateinit var converterController: ConverterController

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var toastController: ToastController

    @Inject
    lateinit var coroutineScope: CoroutineScope

    /**
     * The platform calls this when the first instance of this widget is placed, so the event is
     * logged on that first placement rather than for each instance; the empty block adds no
     * parameters.
     */
    override fun onEnabled(context: Context) {
        analytics.trackEvent("WidgetSystemLauncherWidgetAdd") { }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the broadcasts the base class handles, such as the standard update,
        // are still dispatched; an action not listed in the when below is ignored.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_KEYPAD_PRESS -> {
                // The key is read back from the extra set by keypadPressIntent and handled
                // synchronously, unlike the next two cases, which run in the injected scope.
                val key = intent.extra<CalculatorKey>(EXTRA_KEY_CODE)
                converterController.onKeyPress(key)
            }

            ACTION_REQUEST_UPDATE -> {
                coroutineScope.launch { converterController.refreshIfNeeded() }
            }

            ACTION_CHANGE_CURRENCY -> {
                coroutineScope.launch {
                    // The row extra comes from the PendingIntent built by
                    // ConverterAppWidgetRemoteViews.bindRowClick.
                    converterController.updateCurrencySide(intent.extra<Row>(EXTRA_SELECTED_ROW))
                }
            }

            ACTION_WIDGET_PINNED -> {
                toastController.show(ResourceId(R.string.widget_added))
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // Each placed instance gets its own RemoteViews built from the state value read at that
        // moment; nothing is drawn when appWidgetIds is empty.
        for (appWidgetId in appWidgetIds) {
            val widgetState = converterController.uiStateFlow.value
            val remoteViews = ConverterAppWidgetRemoteViews(
                context = context,
                widgetState = widgetState
            )
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    companion object {

        private const val ACTION_WIDGET_PINNED =
            "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED"

        private const val ACTION_KEYPAD_PRESS =
            "com.zenrolio.aicalc.feature.widgets.converter.ACTION_KEYPAD_PRESS"

        /**
         * This constant, ACTION_CHANGE_CURRENCY and EXTRA_SELECTED_ROW are public because
         * ConverterAppWidgetRemoteViews builds its intents with them; the other constants are used
         * only in this file.
         */
        const val ACTION_REQUEST_UPDATE =
            "com.zenrolio.aicalc.feature.widgets.converter.ACTION_REQUEST_UPDATE"

        const val ACTION_CHANGE_CURRENCY =
            "com.zenrolio.aicalc.feature.widgets.converter.ACTION_CHANGE_CURRENCY"

        private const val EXTRA_KEY_CODE =
            "com.zenrolio.aicalc.feature.widgets.converter.EXTRA_KEY_CODE"

        const val EXTRA_SELECTED_ROW =
            "com.zenrolio.aicalc.feature.widgets.converter.EXTRA_SELECTED_ROW"

        private const val EXTRA_DEEPLINK =
            "com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK"

        private const val DEEPLINK_INTENT_FLAGS =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        fun keypadPressIntent(context: Context, key: CalculatorKey): PendingIntent {
            // A per-key type keeps the PendingIntents of different keys apart
            val intent = Intent(ACTION_KEYPAD_PRESS, null, context, ConverterAppWidget::class.java)
                .putExtra(EXTRA_KEY_CODE, key)
                .setType(key.toString())

            // The key's ordinal is also used as the request code, so for example Digit0 and Digit1
            // differ in request code as well as in type.
            return PendingIntents.broadcast(key.ordinal, intent)
        }

        fun deeplinkIntent(context: Context): PendingIntent {
            // getLaunchIntentForPackage can return null, and the !! then throws. setFlags replaces
            // the launch intent's flags with SINGLE_TOP and CLEAR_TOP, so an existing instance of
            // the launch activity is reused and the activities above it are cleared.
            val intent = context
                .packageManager
                .getLaunchIntentForPackage(context.packageName)!!
                .putExtra(EXTRA_DEEPLINK, Deeplink.Converter)
                .setFlags(DEEPLINK_INTENT_FLAGS)
                .setType("Converter")

            return PendingIntents.activity(intent)
        }

        fun sendUpdateBroadcast(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, ConverterAppWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            // Returns without sending anything when no instance of this widget is placed;
            // otherwise every placed id is listed in an update broadcast that is addressed
            // explicitly to this class.
            if (appWidgetIds.isEmpty()) return
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, ConverterAppWidget::class.java)
                .also { intent ->
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    context.sendBroadcast(intent)
                }
        }
    }
}
