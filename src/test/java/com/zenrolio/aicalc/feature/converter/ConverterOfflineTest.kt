/*
 * Checks the converter on a first start when the rates request cannot connect. The server is
 * started and stopped so its port refuses, providers are created, MainActivity is launched, and
 * the converter tab is opened once the three bottom tabs exist. The test then expects the error
 * state on the update date, the offline toast, an empty rate line and the USD over EUR pair. The
 * class is open so a subclass can rerun the same test under other resource qualifiers.
 */
package com.zenrolio.aicalc.feature.converter

import android.view.View
import android.view.ViewGroup
import app.calculator.RequestState
import app.ui3.BottomTabButton
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.setupManifestProviders
import com.zenrolio.aicalc.feature.converter.ui.widget.UpdateDateView
import com.zenrolio.aicalc.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * The converter tab from a first start with the rates server stopped: no rates, the offline state,
 * and the rows show the stored pair. The manifest's providers come first, as on the platform (their
 * start creates the converter's view model before the pair is stored).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
open class ConverterOfflineTest {

    @Test
    fun firstStartWithoutTheServerShowsOffline() {
        StandInServer.start()
        StandInServer.stop()
        setupManifestProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Breadth-first: each step maps one level to its children, and ifEmpty { null } ends the
        // sequence after the last level, so views come out in level order.
        fun views(): List<View> = generateSequence(listOf(activity.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().toList()
        // A plain while loop, so done is checked before any idling. It gives up after 5 s without
        // failing and leaves the asserts to report.
        fun settle(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
        settle { views().filterIsInstance<BottomTabButton>().size == 3 }
        // Index 1 in level order is the second tab button, the converter.
        views().filterIsInstance<BottomTabButton>()[1].performClick()
        settle { views().filterIsInstance<UpdateDateView>().firstOrNull()?.state == RequestState.Error }
        assertEquals(RequestState.Error, activity.findViewById<UpdateDateView>(R.id.update_date).state)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.findViewById<android.widget.TextView>(R.id.currency_rate).text.toString())
        val screen = activity.findViewById<View>(R.id.currencies_layout).parent as View
        // Rows are searched inside the converter screen, the parent of currencies_layout, so each
        // row's currency_code is its own.
        fun code(row: Int) = screen.findViewById<View>(row).findViewById<android.widget.TextView>(R.id.currency_code).text.toString()
        settle { code(R.id.currency_bottom) == "EUR" }
        assertEquals("USD", code(R.id.currency_top))
        assertEquals("EUR", code(R.id.currency_bottom))
    }
}
