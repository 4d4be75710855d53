package com.zenrolio.aicalc.feature.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.Deeplink
import com.zenrolio.aicalc.feature.main.MainActivity
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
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

/**
 * The home-screen widgets as the launcher hosts them: a placed widget gets the system's update
 * broadcast, its keys send their PendingIntents.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppWidgetsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Robolectric creates no manifest provider: as the system does, the startup provider runs the initializers. */
    @Before
    fun start() {
        ServiceLocator.current = null
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Runs the main looper until [done], as the widget's state comes from background work. */
    private fun settle(done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 10000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * The launcher binds an id to the provider and the system sends it APPWIDGET_UPDATE. Robolectric
     * hands an explicit broadcast also to every receiver whose filter matches, where the system gives
     * it to the named one only: the other widget's receiver leaves.
     */
    private fun place(provider: Class<*>, id: Int = 1): Int {
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is AppWidgetProvider && it.javaClass != provider }.forEach(app::unregisterReceiver)
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        settle { widgets.getViewFor(id) != null }
        return id
    }

    private fun tap(id: Int, vararg keys: Int) = keys.forEach {
        widgets.getViewFor(id).findViewById<View>(it).performClick()
        settle { true }
    }

    private fun text(id: Int, view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()

    @Test
    fun calculatorWidgetKeysShowTheResultAndTheDisplayOpensTheCalculator() {
        val id = place(CalculatorAppWidget::class.java)
        tap(id, R.id.keypad_7, R.id.keypad_mul, R.id.keypad_6, R.id.keypad_equals)
        settle { text(id, R.id.result) == "42" }
        assertEquals("42", text(id, R.id.result))
        // "=" on an unfinished expression shows the calculator's error.
        tap(id, R.id.keypad_clear, R.id.keypad_5, R.id.keypad_mul, R.id.keypad_paren, R.id.keypad_equals)
        settle { text(id, R.id.result) == "Error" }
        assertEquals("Error", text(id, R.id.result))

        tap(id, R.id.display)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(Deeplink.Calculator, started.getParcelableExtra("com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK", Deeplink::class.java))
    }
}
