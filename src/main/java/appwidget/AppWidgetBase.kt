/*
 * Injects a home-screen widget provider from the Hilt application component before normal
 * AppWidgetProvider broadcast handling. The first onReceive of each instance casts the instance to
 * the concrete widget class that type selects and injects its fields; later broadcasts skip this
 * step.
 */
package appwidget

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.di.ApplicationComponent
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Hilt base of the home-screen widgets: the first broadcast injects the widget from the
 * application graph; type 0 is the calculator widget, 1 the converter widget.
 */
abstract class AppWidgetBase(private val type: Int) : AppWidgetProvider() {

    /**
     * Guards the injection so that it runs at most once per receiver instance.
     */
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            injected = true
            val component = BroadcastReceiverComponentManager.generatedComponent(context) as ApplicationComponent
            // Type 0 must be a CalculatorAppWidget and type 1 a ConverterAppWidget, or the cast
            // throws ClassCastException. Any other type injects nothing.
            when (type) {
                0 -> component.injectCalculatorWidget(this as CalculatorAppWidget)
                1 -> component.injectConverterWidget(this as ConverterAppWidget)
            }
        }
        // The superclass runs after injection, so the update callbacks it dispatches already see
        // the injected fields.
        super.onReceive(context, intent)
    }
}

/** The calculator widget's base (AppWidgetBase type 0). */
abstract class BaseAppWidget : AppWidgetBase(0)
