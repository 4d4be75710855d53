/*
 * Widget provider that shows the calculator on the home screen and passes its keypad taps back to
 * the shared calculatorController. A tap fires the broadcast built by createKeyPressPendingIntent,
 * and onReceive decodes the key and calls onKeyPress. sendWidgetUpdate broadcasts a standard
 * update for every placed copy, and onUpdate draws resultFlow's current value through
 * CalculatorAppWidgetRemoteViews. The injected fields are lateinit and must be set before any
 * callback reads them.
 */
package com.zenrolio.aicalc.feature.widgets.impl.calculator

import app.analytics3.EventLogger
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import appwidget.BaseAppWidget
import app.calculator2.CalculatorViewModel2 as CalculatorController
import com.calculator.ai.scientific.photo.maths.solver.free.R
import extras.getEnum
import javax.inject.Inject
import keypad.CalculatorKey
import pendingintent.PendingIntents
import app.resource.ResourceId
import toast.ToastController

class CalculatorAppWidget : BaseAppWidget() {

    @Inject
    lateinit var calculatorController: CalculatorController

    @Inject
    lateinit var analytics: EventLogger

    @Inject
    lateinit var toastController: ToastController

    override fun onEnabled(context: Context) {
        // Runs when the first copy of this widget is placed, so the event is logged once for that
        // placement, not once for each added copy.
        analytics.trackEvent("WidgetSystemLauncherWidgetAdd") { addString("widget_type", "calculator") }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Every id gets views built from the same current value, so all placed copies show one
            // shared state.
            val widgetState = calculatorController.resultFlow.value
            val views = CalculatorAppWidgetRemoteViews(context, widgetState)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass sees every broadcast first; the when below adds only the two custom
        // actions and ignores any other.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_KEYPAD_PRESS -> {
                // Reads back the enum extra that createKeyPressPendingIntent stored under
                // EXTRA_KEY_CODE.
                val key = intent.getEnum<CalculatorKey>(EXTRA_KEY_CODE)
                calculatorController.onKeyPress(key)
            }

            ACTION_WIDGET_PINNED -> {
                toastController.show(ResourceId(R.string.widget_added))
            }
        }
    }

    companion object {

        private const val ACTION_KEYPAD_PRESS
                = "com.zenrolio.aicalc.feature.widgets.calculator.ACTION_KEYPAD_PRESS"

        private const val EXTRA_KEY_CODE
                = "com.zenrolio.aicalc.feature.widgets.calculator.EXTRA_KEY_CODE"

        private const val ACTION_WIDGET_PINNED
                = "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED"

        fun createKeyPressPendingIntent(context: Context, key: CalculatorKey): PendingIntent {
            val intent = Intent(ACTION_KEYPAD_PRESS, null, context, CalculatorAppWidget::class.java).apply {
                putExtra(EXTRA_KEY_CODE, key)
                // Extras are ignored when PendingIntents are matched, so this per-key type and the
                // ordinal used as the request code keep each key's intent separate; otherwise a
                // Digit1 tap could deliver Digit0's extra.
                type = key.toString()
            }
            return PendingIntents.broadcast(key.ordinal, intent)
        }

        fun sendWidgetUpdate(context: Context) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, CalculatorAppWidget::class.java)
            val appWidgetIds = widgetManager.getAppWidgetIds(componentName)
            // With no placed copies there is nothing to redraw, so no broadcast is sent.
            if (appWidgetIds.isEmpty()) {
                return
            }
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, CalculatorAppWidget::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
}
