/*
 * Hosts the app's calculator and converter widgets in Robolectric and drives them through their
 * RemoteViews. Each test starts StandInServer, clears ServiceLocator and creates the
 * androidx.startup provider. place then binds widget id 1, drops the other widget's receiver and
 * sends the update broadcast. tap clicks views that the shadow AppWidgetManager inflated, firing
 * their PendingIntents. settle advances the looper clock by 50 ms per pass, so delayed work in the
 * widgets progresses while the test waits.
 */
package com.zenrolio.aicalc.feature.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.Deeplink
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator
import standin.server.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The home-screen widgets as the launcher hosts them: a placed widget gets the system's update
 * broadcast, its keys send their PendingIntents. One test class per widget: androidx.startup and
 * the process lifecycle are set up once per process.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppWidgetsTest {

    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * instance was built.
     */
    protected val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The stand-in rates server runs. Robolectric creates no manifest provider: as the system does,
     * the startup provider runs the initializers.
     */
    @Before
    fun start() {
        StandInServer.start()
        ServiceLocator.current = null
        // The authority follows androidx.startup's packageName.androidx-startup form.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Runs the main looper until [done], as the widget's state comes from background work. */
    protected fun settle(done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 20000
        do {
            // Unlike the other tests' settle, each pass moves the looper's clock by 50 ms, so
            // delayed posts fire, such as a state that reverts after some seconds. The 20 s
            // deadline is wall time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * The launcher binds an id to the provider and the system sends it APPWIDGET_UPDATE. Robolectric
     * hands an explicit broadcast also to every receiver whose filter matches, where the system gives
     * it to the named one only: the other widget's receiver leaves.
     */
    protected fun place(provider: Class<*>): Int {
        // Only one widget is placed per test, so a fixed id serves.
        val id = 1
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is AppWidgetProvider && it.javaClass != provider }.forEach(app::unregisterReceiver)
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Waits until the provider's first RemoteViews for the id has been applied and can be
        // looked up.
        settle { widgets.getViewFor(id) != null }
        return id
    }

    protected fun tap(id: Int, vararg keys: Int) = keys.forEach {
        // performClick on a view inflated from RemoteViews fires the PendingIntent bound to it;
        // one settle pass follows each key.
        widgets.getViewFor(id).findViewById<View>(it).performClick()
        settle { true }
    }

    protected fun <T : View> view(id: Int, view: Int): T = widgets.getViewFor(id).findViewById(view)

    protected fun value(id: Int, view: Int) = view<TextView>(id, view).text.toString()

    protected companion object {
        // Must equal the extra key the app's deeplink intents use, since started activities'
        // Deeplink is read back under it.
        const val EXTRA_DEEPLINK = "com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK"
    }
}

class CalculatorWidgetTest : AppWidgetsTest() {

    @Test
    fun calculatorWidgetKeysShowTheResultAndTheDisplayOpensTheCalculator() {
        val id = place(CalculatorAppWidget::class.java)
        // 7 × 6 evaluates to 42 on =.
        tap(id, R.id.keypad_7, R.id.keypad_mul, R.id.keypad_6, R.id.keypad_equals)
        settle { value(id, R.id.result) == "42" }
        assertEquals("42", value(id, R.id.result))
        // "=" on an unfinished expression shows the calculator's error.
        tap(id, R.id.keypad_clear, R.id.keypad_5, R.id.keypad_mul, R.id.keypad_paren, R.id.keypad_equals)
        settle { value(id, R.id.result) == "Error" }
        assertEquals("Error", value(id, R.id.result))

        tap(id, R.id.display)
        // nextStartedActivity removes and returns the oldest recorded start, here the one the
        // display's PendingIntent fired.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(Deeplink.Calculator, started.getParcelableExtra(EXTRA_DEEPLINK, Deeplink::class.java))
    }
}

class ConverterWidgetTest : AppWidgetsTest() {

    @Test
    fun converterWidgetRefreshesConvertsSelectsARowAndOpensTheConverter() {
        // The app was opened once (USD over EUR, stored once the splash goes) and closed.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for the splash to release drawing, by which point the pair is stored, before the
        // activity is torn down.
        settle { !main.get().findViewById<View>(android.R.id.content).viewTreeObserver.dispatchOnPreDraw() }
        main.pause().stop().destroy()
        val id = place(ConverterAppWidget::class.java)
        // The request the app made at its start ends, its check mark goes: the date asks again.
        val green = app.getColor(R.color.main_green)
        // main_green marks a successful request. Waiting both for the progress to hide and for the
        // colour to leave green means the app's own start request has ended and its mark has
        // passed.
        settle { !view<View>(id, R.id.update_progress).isShown && view<TextView>(id, R.id.update_date_text).currentTextColor != green }
        tap(id, R.id.update_date_text)
        settle { view<TextView>(id, R.id.update_date_text).currentTextColor == green }
        assertEquals(green, view<TextView>(id, R.id.update_date_text).currentTextColor)

        tap(id, R.id.keypad_1, R.id.keypad_2)
        // 12 USD / 1.08 = 11.11 EUR on the bottom row.
        settle { value(id, R.id.bottom_currency_value) == "11.11" }
        assertEquals("12", value(id, R.id.top_currency_value))
        assertEquals("11.11", value(id, R.id.bottom_currency_value))

        tap(id, R.id.bottom_currency_row)
        val selected = app.getColor(R.color.surface_container)
        // The selected row's background turns to surface_container; the cast expects a
        // ColorDrawable.
        settle { (view<View>(id, R.id.bottom_currency_row).background as ColorDrawable).color == selected }
        tap(id, R.id.keypad_clear, R.id.keypad_5)
        // With the EUR row as input, 5 × 1.08 = 5.4 USD shows on top.
        settle { value(id, R.id.top_currency_value) == "5.4" }
        assertEquals("5.4", value(id, R.id.top_currency_value))

        // With the server gone the next request ends offline: the update date greys out.
        StandInServer.stop()
        // As before the first refresh, the previous green mark has to clear before the date is
        // tapped again.
        settle { view<TextView>(id, R.id.update_date_text).currentTextColor != green }
        tap(id, R.id.update_date_icon)
        settle { Color.alpha(view<TextView>(id, R.id.update_date_text).currentTextColor) < 255 }
        // Offline, the date text is drawn at alpha 76 out of 255.
        assertEquals(76, Color.alpha(view<TextView>(id, R.id.update_date_text).currentTextColor))

        tap(id, R.id.rate_text)
        // The rate text's PendingIntent opens MainActivity with Deeplink.Converter.
        assertEquals(Deeplink.Converter, shadowOf(app).nextStartedActivity.getParcelableExtra(EXTRA_DEEPLINK, Deeplink::class.java))
    }
}
