/*
 * Builds the RemoteViews for one frame of the converter widget from a snapshot of the converter UI
 * state. All the work happens in init. First each tappable view gets a PendingIntent, either from
 * ConverterAppWidget's companion or as a broadcast back to ConverterAppWidget. Then the two
 * currency rows, the rate, the decimal key image and the refresh area are filled in from the
 * state. Images that need rounding or tinting are drawn into bitmaps here and passed to the views
 * as bitmaps. A new instance is built for each frame, so no state carries over between frames.
 */
package com.zenrolio.aicalc.feature.widgets.impl.converter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.calculator.ai.scientific.photo.maths.solver.free.R.id as ViewIds
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget.Companion.ACTION_CHANGE_CURRENCY
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget.Companion.ACTION_REQUEST_UPDATE
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget.Companion.EXTRA_SELECTED_ROW
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget.Companion.deeplinkIntent
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget.Companion.keypadPressIntent
import app.calculator.RequestState
import currency.Currency
import currency.CurrencyFlags
import app.settings3.DecimalSymbol
import keypad.CalculatorKey
import kotlin.math.roundToInt
import pendingintent.PendingIntents
import app.calc.state.Row
import currencyconverter.UiState as ConverterControllerState

// Opacity of the update text and icon while offline
private const val INACTIVE_ALPHA = 0.3f

/**
 * context is kept as a property because setRoundedIcon reads it; widgetState is used only while
 * init runs.
 */
class ConverterAppWidgetRemoteViews(
    val context: Context,
    widgetState: ConverterControllerState
) : RemoteViews(context.packageName, R.layout.appwidget_converter) {

    /**
     * The click bindings do not depend on the state, but they are set on every frame because each
     * frame is a fresh RemoteViews.
     */
    init {
        bindRowClick(context, Row.TOP)
        bindRowClick(context, Row.BOTTOM)
        // Tapping the rate line opens the app on the converter screen instead of sending a
        // broadcast.
        setOnClickPendingIntent(ViewIds.rate_text, deeplinkIntent(context))
        bindDateUpdateClick(context)

        setOnClickPendingIntent(
            ViewIds.keypad_0,
            keypadPressIntent(context, CalculatorKey.Digit0)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_1,
            keypadPressIntent(context, CalculatorKey.Digit1)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_2,
            keypadPressIntent(context, CalculatorKey.Digit2)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_3,
            keypadPressIntent(context, CalculatorKey.Digit3)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_4,
            keypadPressIntent(context, CalculatorKey.Digit4)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_5,
            keypadPressIntent(context, CalculatorKey.Digit5)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_6,
            keypadPressIntent(context, CalculatorKey.Digit6)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_7,
            keypadPressIntent(context, CalculatorKey.Digit7)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_8,
            keypadPressIntent(context, CalculatorKey.Digit8)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_9,
            keypadPressIntent(context, CalculatorKey.Digit9)
        )
        // keypad_comma always sends Decimal; only its image changes with the decimal symbol,
        // further down.
        setOnClickPendingIntent(
            ViewIds.keypad_comma,
            keypadPressIntent(context, CalculatorKey.Decimal)
        )
        // The backspace view sends Clear and the clear view sends AllClear; the paren view sends
        // only LeftParen.
        setOnClickPendingIntent(
            ViewIds.keypad_backspace,
            keypadPressIntent(context, CalculatorKey.Clear)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_clear,
            keypadPressIntent(context, CalculatorKey.AllClear)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_equals,
            keypadPressIntent(context, CalculatorKey.Equals)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_plus,
            keypadPressIntent(context, CalculatorKey.Add)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_minus,
            keypadPressIntent(context, CalculatorKey.Subtract)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_mul,
            keypadPressIntent(context, CalculatorKey.Multiply)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_div,
            keypadPressIntent(context, CalculatorKey.Divide)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_percent,
            keypadPressIntent(context, CalculatorKey.Percent)
        )
        setOnClickPendingIntent(
            ViewIds.keypad_paren,
            keypadPressIntent(context, CalculatorKey.LeftParen)
        )

        // Each row's flag is drawn by setRoundedIcon for the currency that row holds in the state.
        setRoundedIcon(ViewIds.top_currency_icon, widgetState.topCurrencyState.currency)
        setRoundedIcon(ViewIds.bottom_currency_icon, widgetState.bottomCurrencyState.currency)

        setTextViewText(
            ViewIds.top_currency_name,
            widgetState.topCurrencyState.currency.code
        )
        setTextViewText(
            ViewIds.bottom_currency_name,
            widgetState.bottomCurrencyState.currency.code
        )

        // The converter's state already holds both values formatted as the app shows them.
        setTextViewText(
            ViewIds.top_currency_value,
            widgetState.topCurrencyState.expression
        )
        setTextViewText(
            ViewIds.bottom_currency_value,
            widgetState.bottomCurrencyState.expression
        )

        // A row whose state is marked selected gets the surface_container background and the other
        // row stays transparent. The two flags are read separately, so the widget shows whatever
        // combination the state holds.
        val selectedBackgroundColor = context.getColor(R.color.surface_container)
        val unselectedBackgroundColor = Color.TRANSPARENT
        setInt(
            ViewIds.top_currency_row,
            "setBackgroundColor",
            if (widgetState.topCurrencyState.selected) selectedBackgroundColor else unselectedBackgroundColor
        )
        setInt(
            ViewIds.bottom_currency_row,
            "setBackgroundColor",
            if (widgetState.bottomCurrencyState.selected) selectedBackgroundColor else unselectedBackgroundColor
        )

        setTextViewText(
            ViewIds.rate_text,
            widgetState.currencyRate
        )

        when (widgetState.decimalSymbol) {
            DecimalSymbol.POINT ->
                setImageViewResource(ViewIds.keypad_comma, R.drawable.keypad_point)

            DecimalSymbol.COMMA ->
                setImageViewResource(ViewIds.keypad_comma, R.drawable.keypad_comma)
        }

        // Only Success counts as not updating: Idle, Loading and Error all give the on_background
        // color, while Success gives main_green.
        val isUpdating = widgetState.requestState is RequestState.Idle ||
            widgetState.requestState is RequestState.Loading ||
            widgetState.requestState is RequestState.Error
        val iconColor = if (isUpdating) {
            context.getColor(R.color.on_background)
        } else {
            context.getColor(R.color.main_green)
        }
        // When offline, the text keeps iconColor's RGB channels but gets alpha (255 *
        // 0.3).toInt(), which truncates 76.5 to 76.
        val isOffline = widgetState.requestState is RequestState.Error
        if (isOffline) {
            setTextColor(
                ViewIds.update_date_text,
                Color.argb(
                    (255 * INACTIVE_ALPHA).toInt(),
                    iconColor shr 16 and 0xff,
                    iconColor shr 8 and 0xff,
                    iconColor and 0xff
                )
            )
        } else {
            setTextColor(
                ViewIds.update_date_text,
                iconColor
            )
        }
        setTextViewText(ViewIds.update_date_text, widgetState.updateDate)

        // While loading, the static icon is cleared and the progress view takes its place. In
        // every other state the progress view is hidden and a tinted icon is drawn instead.
        if (widgetState.requestState is RequestState.Loading) {
            setImageViewBitmap(ViewIds.update_date_icon, null)
            setViewVisibility(ViewIds.update_progress, View.VISIBLE)
        } else {
            setViewVisibility(ViewIds.update_progress, View.GONE)

            // Loading cannot reach this branch, but listing it keeps the when exhaustive.
            val icon = when (widgetState.requestState) {
                RequestState.Idle,
                RequestState.Loading -> R.drawable.ic_refresh

                RequestState.Success -> R.drawable.ic_check
                RequestState.Error -> R.drawable.ic_signal_wifi_off
            }
            val srcBitmap = drawableToBitmap(context, icon)
            val targetBitmap = createBitmap(srcBitmap.width, srcBitmap.height)
            val canvas = Canvas(targetBitmap)
            val paint = Paint().apply {
                // SRC_IN keeps each source pixel's alpha and replaces its color with iconColor, so
                // the icon takes the color chosen for the state. When offline, roundToInt turns
                // 76.5 into 77 for the paint alpha.
                colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                if (isOffline) {
                    alpha = (255 * INACTIVE_ALPHA).roundToInt()
                }
            }
            canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
            // The untinted source is no longer needed once it has been drawn into targetBitmap,
            // which is the bitmap the view receives.
            srcBitmap.recycle()
            setImageViewBitmap(ViewIds.update_date_icon, targetBitmap)
        }
    }

    /**
     * Draws the resource at its intrinsic size into a new bitmap. A null drawable throws
     * IllegalArgumentException, and a drawable with no intrinsic size (reported as -1) makes
     * createBitmap throw because the size is not positive.
     */
    fun drawableToBitmap(context: Context, resId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, resId)
            ?: throw IllegalArgumentException("Drawable not found")

        val bitmap = createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    fun setRoundedIcon(viewId: Int, currency: Currency) {
        val srcBitmap = drawableToBitmap(context, CurrencyFlags.flagResource(currency))
        // The 2dp corner radius is converted with the system display metrics, so on a screen of
        // density 3 it becomes 6 pixels.
        val corner = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        )
        val targetBitmap = createBitmap(srcBitmap.width, srcBitmap.height)
        val canvas = Canvas(targetBitmap)
        // The shader paints the flag inside the rounded rect, which covers exactly the bitmap's
        // bounds, so CLAMP never comes into play. Pixels outside the rounded corners stay
        // transparent in targetBitmap.
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(
                srcBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(
            RectF(0f, 0f, srcBitmap.width.toFloat(), srcBitmap.height.toFloat()),
            corner,
            corner,
            paint
        )
        setImageViewBitmap(viewId, targetBitmap)
    }

    private fun bindDateUpdateClick(context: Context) {
        // The icon and the text are built from equal intents with request code 0, so tapping
        // either view triggers the same refresh broadcast.
        setOnClickPendingIntent(
            ViewIds.update_date_icon,
            PendingIntents.broadcast(
                0, Intent(
                    ACTION_REQUEST_UPDATE, null,
                    context, ConverterAppWidget::class.java
                )
            )
        )
        setOnClickPendingIntent(
            ViewIds.update_date_text,
            PendingIntents.broadcast(
                0, Intent(
                    ACTION_REQUEST_UPDATE, null,
                    context, ConverterAppWidget::class.java
                )
            )
        )
    }

    fun bindRowClick(context: Context, row: Row) {
        val rowId = when (row) {
            Row.TOP -> ViewIds.top_currency_row
            Row.BOTTOM -> ViewIds.bottom_currency_row
        }
        // The type differs by row because both rows use request code 0, and extras are ignored
        // when PendingIntents are matched. Without the type, the two rows could share one intent
        // and carry the same row extra.
        val intent = Intent(
            ACTION_CHANGE_CURRENCY, null,
            context, ConverterAppWidget::class.java
        ).putExtra(EXTRA_SELECTED_ROW, row)
            .setType(ACTION_CHANGE_CURRENCY + row)

        setOnClickPendingIntent(
            rowId,
            PendingIntents.broadcast(0, intent)
        )
        // The row's icon and name get their own deeplink click handlers, so taps on them open the
        // app rather than changing the currency side.
        bindContainerClick(context, row)
    }

    /**
     * Picks the name and icon views of the given row; both open the converter screen through the
     * same deeplink intent as the rate text.
     */
    private fun bindContainerClick(context: Context, row: Row) {
        val nameId = when (row) {
            Row.TOP -> ViewIds.top_currency_name
            Row.BOTTOM -> ViewIds.bottom_currency_name
        }
        val iconId = when (row) {
            Row.TOP -> ViewIds.top_currency_icon
            Row.BOTTOM -> ViewIds.bottom_currency_icon
        }
        setOnClickPendingIntent(
            iconId,
            deeplinkIntent(context)
        )
        setOnClickPendingIntent(
            nameId,
            deeplinkIntent(context)
        )
    }
}
