/*
 * RemoteViews for the calculator widget, built anew from one ResultState each time
 * CalculatorAppWidget.onUpdate runs. The constructor makes the display open the app at the
 * calculator deeplink and gives each keypad button a broadcast from
 * CalculatorAppWidget.createKeyPressPendingIntent. It then fills in the expression and result
 * text, styles both by input mode, and picks the separator icon. Nothing is kept after
 * construction, so a new state needs a new instance.
 */
package com.zenrolio.aicalc.feature.widgets.impl.calculator

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.Deeplink
import input.InputMode
import keypad.CalculatorKey
import pendingintent.PendingIntents
import app.settings3.DecimalSymbol
import calculator.state.ResultState

class CalculatorAppWidgetRemoteViews(context: Context, widgetState: ResultState) :
    RemoteViews(context.packageName, R.layout.appwidget_calculator) {

    init {
        // The package must declare a launcher activity: getLaunchIntentForPackage returns null
        // without one, and the !! then throws. CLEAR_TOP with SINGLE_TOP lets a running instance
        // of that activity receive the deeplink as a new intent instead of a second copy being
        // started.
        val launchIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)!!
            .putExtra("com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK", Deeplink.Calculator)
            .also { it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }

        val calculatorActivityPendingIntent = PendingIntents.activity(launchIntent)
        // A tap on the display area opens the app at the calculator instead of sending a key.
        setOnClickPendingIntent(R.id.display, calculatorActivityPendingIntent)

        // Each keypad view gets its own broadcast PendingIntent carrying one CalculatorKey.
        // CalculatorAppWidget.onReceive turns that tap into calculatorController.onKeyPress, so
        // adding a key needs both a view in the layout and a call like this one.
        setOnClickPendingIntent(
            R.id.keypad_0,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit0),
        )

        setOnClickPendingIntent(
            R.id.keypad_1,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit1),
        )

        setOnClickPendingIntent(
            R.id.keypad_2,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit2),
        )

        setOnClickPendingIntent(
            R.id.keypad_3,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit3),
        )

        setOnClickPendingIntent(
            R.id.keypad_4,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit4),
        )

        setOnClickPendingIntent(
            R.id.keypad_5,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit5),
        )

        setOnClickPendingIntent(
            R.id.keypad_6,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit6),
        )

        setOnClickPendingIntent(
            R.id.keypad_7,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit7),
        )

        setOnClickPendingIntent(
            R.id.keypad_8,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit8),
        )

        setOnClickPendingIntent(
            R.id.keypad_9,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Digit9),
        )

        setOnClickPendingIntent(
            R.id.keypad_comma,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Decimal),
        )

        // The backspace button sends CalculatorKey.Clear, while the clear button below sends
        // AllClear.
        setOnClickPendingIntent(
            R.id.keypad_backspace,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Clear),
        )

        setOnClickPendingIntent(
            R.id.keypad_clear,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.AllClear),
        )

        setOnClickPendingIntent(
            R.id.keypad_equals,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Equals),
        )

        setOnClickPendingIntent(
            R.id.keypad_plus,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Add),
        )

        setOnClickPendingIntent(
            R.id.keypad_minus,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Subtract),
        )

        setOnClickPendingIntent(
            R.id.keypad_mul,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Multiply),
        )

        setOnClickPendingIntent(
            R.id.keypad_div,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Divide),
        )

        setOnClickPendingIntent(
            R.id.keypad_percent,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.Percent),
        )

        // The single parenthesis button always sends LeftParen.
        setOnClickPendingIntent(
            R.id.keypad_paren,
            CalculatorAppWidget.createKeyPressPendingIntent(context, CalculatorKey.LeftParen),
        )

        // The calculator's state already holds the result formatted as the app shows it.
        setTextViewText(R.id.expression, widgetState.expression)
        setTextViewText(R.id.result, widgetState.result)

        // getDimension returns pixels already scaled for the device, so the sizes below are
        // applied with COMPLEX_UNIT_PX. Passing them as sp would scale them a second time.
        val expressionTextSize = context.resources.getDimension(R.dimen.app_widget_calculator_expression_text_size)
        val resultTextSize = context.resources.getDimension(R.dimen.app_widget_calculator_result_text_size)
        // The line in focus gets the result color and the larger result size. For example, while
        // 2+3 is being typed the mode is INPUT, so the expression line is emphasised and the
        // result line takes the smaller expression styling. After Equals the mode is RESULT and
        // the two lines swap roles.
        when (widgetState.inputMode) {
            InputMode.RESULT -> {
                setTextColor(
                    R.id.expression,
                    context.getColor(R.color.app_widget_calculator_expression_text_color)
                )
                setTextColor(
                    R.id.result,
                    context.getColor(R.color.app_widget_calculator_result_text_color)
                )
                setTextViewTextSize(R.id.expression, TypedValue.COMPLEX_UNIT_PX, expressionTextSize)
                setTextViewTextSize(R.id.result, TypedValue.COMPLEX_UNIT_PX, resultTextSize)
            }

            // This branch mirrors RESULT with the two views swapped. Both branches set color and
            // size on both views, so each mode fully defines the styling.
            InputMode.INPUT -> {
                setTextColor(
                    R.id.result,
                    context.getColor(R.color.app_widget_calculator_expression_text_color)
                )
                setTextColor(
                    R.id.expression,
                    context.getColor(R.color.app_widget_calculator_result_text_color)
                )
                setTextViewTextSize(R.id.result, TypedValue.COMPLEX_UNIT_PX, expressionTextSize)
                setTextViewTextSize(R.id.expression, TypedValue.COMPLEX_UNIT_PX, resultTextSize)
            }
        }

        // The separator icon follows the keypad setting, while the key sent stays
        // CalculatorKey.Decimal either way.
        when (widgetState.decimalSymbol) {
            DecimalSymbol.POINT -> setImageViewResource(R.id.keypad_comma, R.drawable.keypad_point)
            DecimalSymbol.COMMA -> setImageViewResource(R.id.keypad_comma, R.drawable.keypad_comma)
        }
    }
}
