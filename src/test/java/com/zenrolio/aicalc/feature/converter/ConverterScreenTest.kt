package com.zenrolio.aicalc.feature.converter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui3.BottomTabButton
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyLayout
import com.zenrolio.aicalc.feature.converter.ui.widget.UpdateDateView
import com.zenrolio.aicalc.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import app.calculator.RequestState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator
import standin.server.StandInServer

/** The converter tab from the app's start, with the stand-in rates server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConverterScreenTest {

    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        StandInServer.start()
        ServiceLocator.current = null
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { views().filterIsInstance<BottomTabButton>().size == 3 }
        views().filterIsInstance<BottomTabButton>()[1].performClick()
        settle { text(R.id.currency_rate).isNotEmpty() }
    }

    private fun views(): List<View> = generateSequence(listOf(controller.get().window.decorView)) { level ->
        level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
    }.flatten().toList()

    private fun settle(millis: Long = 5000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** The converter screen (the calculator tab, hidden, has views with the same ids). */
    private fun <T : View> view(id: Int): T = (controller.get().findViewById<View>(R.id.currencies_layout).parent as View).findViewById(id)

    private fun text(id: Int) = controller.get().findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun amount(row: Int) = view<View>(row).findViewById<TextView>(R.id.currency_input).text.toString()

    private fun code(row: Int) = view<View>(row).findViewById<TextView>(R.id.currency_code).text.toString()

    private fun tap(vararg ids: Int) = ids.forEach {
        view<View>(it).performClick()
        settle(200) { false }
    }

    private fun showsAmount(row: Int, expected: String): String {
        settle { amount(row) == expected }
        return amount(row)
    }

    @Test
    fun typedCalculationConvertsWithTheServersRate() {
        // First start: USD over EUR; the stand-in's table has 1.08 USD per EUR.
        assertEquals("1 USD = 0.9259 EUR", text(R.id.currency_rate))
        assertEquals(RequestState.Success, view<UpdateDateView>(R.id.update_date).state)
        tap(R.id.keypad_1, R.id.keypad_2, R.id.keypad_plus, R.id.keypad_3)
        assertEquals("12+3", showsAmount(R.id.currency_top, "12+3"))
        assertEquals("13.89", showsAmount(R.id.currency_bottom, "13.89"))
    }
}
