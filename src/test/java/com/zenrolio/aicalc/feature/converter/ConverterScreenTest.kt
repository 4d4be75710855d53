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
import org.junit.After
import app.calc.state.ProtoPersistentStateSerializer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calc.state.CurrenciesState
import app.calc.state.PersistenceController
import app.calc.state.Row
import app.di.ApplicationComponent
import com.zenrolio.aicalc.CalcApplication
import currency.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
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
@OptIn(ExperimentalCoroutinesApi::class)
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

    /** The stored state outlives the test's application (one DataStore per process): back to the defaults. */
    @After
    fun clearStoredState() {
        (component().provider4.get() as CoroutineScope).cancel()
        val reset = CoroutineScope(Dispatchers.IO).launch { persistence().updateData { ProtoPersistentStateSerializer.defaultValue } }
        settle { reset.isCompleted }
    }

    private fun component() = (RuntimeEnvironment.getApplication() as CalcApplication).generatedComponent() as ApplicationComponent

    private fun persistence() = component().persistenceControllerProvider.get() as PersistenceController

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

    @Test
    fun tappedAmountBecomesTheInputRow() {
        view<View>(R.id.currency_bottom).findViewById<View>(R.id.expression_container).performClick()
        settle { stored().selectedRow == Row.BOTTOM }
        assertEquals(Row.BOTTOM, stored().selectedRow)
        tap(R.id.keypad_5, R.id.keypad_4)
        assertEquals("54", showsAmount(R.id.currency_bottom, "54"))
        assertEquals("58.32", showsAmount(R.id.currency_top, "58.32"))
    }

    @Test
    fun currencyListSearchesAndPicksTheRowsCurrency() {
        view<View>(R.id.currency_top).findViewById<View>(R.id.currency_container).performClick()
        settle { listCodes().isNotEmpty() }
        val list = controller.get().findViewById<RecyclerView>(R.id.currencies_list)
        assertEquals(170, list.adapter!!.itemCount)
        assertEquals("USD", listCodes().first())
        assertEquals("US Dollar", list.getChildAt(0).findViewById<TextView>(R.id.name).text)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.check).isShown)
        // Search: nothing matches, then a currency's name.
        val screen = list.parent as View
        screen.findViewById<View>(R.id.action_icon_container).performClick()
        settle(500) { false }
        screen.findViewById<EditText>(R.id.search_field).setText("zzz")
        settle { screen.findViewById<View>(R.id.empty_search_label).isShown }
        assertTrue(screen.findViewById<View>(R.id.empty_search_label).isShown)
        screen.findViewById<EditText>(R.id.search_field).setText("yen")
        settle { listCodes() == listOf("JPY") }
        list.getChildAt(0).performClick()
        settle { text(R.id.currency_rate) == "1 JPY = 0.006161 EUR" }
        assertEquals("JPY", code(R.id.currency_top))
        assertEquals("1 JPY = 0.006161 EUR", text(R.id.currency_rate))
        assertEquals(Currency.JPY, stored().topCurrency)
        // An amount under 1 keeps one digit past its first significant one.
        tap(R.id.keypad_1)
        assertEquals("0.0062", showsAmount(R.id.currency_bottom, "0.0062"))
        // Back closes the list unchanged.
        view<View>(R.id.currency_bottom).findViewById<View>(R.id.currency_container).performClick()
        settle { listCodes().isNotEmpty() }
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { controller.get().findViewById<View>(R.id.currencies_list) == null }
        assertEquals("EUR", code(R.id.currency_bottom))
    }

    @Test
    fun pullToRefreshFetchesAgainAndShowsOfflineWhenTheServerStops() {
        val date = view<UpdateDateView>(R.id.update_date)
        // A finished request shows for 3 s (the looper's clock), then the rates may be refreshed again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        settle { date.state == RequestState.Idle }
        pullToRefresh()
        settle { date.state == RequestState.Success }
        assertEquals(RequestState.Success, date.state)
        StandInServer.stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        settle { date.state == RequestState.Idle }
        pullToRefresh()
        settle { date.state == RequestState.Error }
        assertEquals(RequestState.Error, date.state)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // The rates fetched before stay in use.
        assertEquals("1 USD = 0.9259 EUR", text(R.id.currency_rate))
    }

    private fun pullToRefresh() {
        val layout = view<View>(R.id.currencies_layout).parent.parent as SwipeRefreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun listCodes(): List<String> = controller.get().findViewById<RecyclerView>(R.id.currencies_list)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.code).text.toString() }
    } ?: emptyList()

    /** The converter's pair as the persistence store keeps it for the next start. */
    private fun stored(): CurrenciesState {
        val read = CoroutineScope(Dispatchers.IO).async { persistence().readFirst()!!.currenciesState }
        settle { read.isCompleted }
        return read.getCompleted()
    }
}
