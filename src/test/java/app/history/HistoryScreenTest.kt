/*
 * Tests the history screen reached from the calculator's toolbar. Tapping a row restores it in the
 * calculator, and the row's menu copies it. Clear all asks for confirmation first, and the
 * toolbar's back icon returns to the calculator. The class extends MainScreenSteps, which supplies
 * controller and settle. openHistory types two calculations on the keypad so they enter the
 * history, opens the screen and waits for the expected row count. Fragments and views are looked
 * up again on every call, because screens are replaced as the test moves between them.
 */
package app.history

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.main.TabsFragment
import calculator.ui.CalculatorFragment
import calculator.ui.MainScreenSteps
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The history screen from the app's start: reuse a row, copy it, clear all, go back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryScreenTest : MainScreenSteps() {

    private fun fragments(): List<Fragment> = controller.get().supportFragmentManager.fragments

    /**
     * The calculator lives in TabsFragment's child fragment manager; the result is null while the
     * tabs are not shown.
     */
    private fun calculator() = fragments().filterIsInstance<TabsFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<CalculatorFragment>()?.firstOrNull()

    private fun history() = fragments().filterIsInstance<HistoryFragment>().firstOrNull()

    private fun calculatorText(id: Int) = calculator()!!.requireView().findViewById<TextView>(id).text.toString()

    private fun tap(view: View) {
        view.performClick()
        settle { true }
    }

    /**
     * Taps the keys in the given order by id, settling after each.
     */
    private fun calculate(vararg keys: Int) = keys.forEach { tap(calculator()!!.requireView().findViewById(it)) }

    /** Saves 12+3 and 2×4 (newest first in the list), then opens the history from the calculator's toolbar. */
    private fun openHistory(rows: Int = 2): List<View> {
        if (rows > 0) {
            // Clear after equals makes each calculation start from empty. The history then lists
            // 2×4 before 12+3, since newer entries come first.
            calculate(R.id.keypad_1, R.id.keypad_2, R.id.keypad_plus, R.id.keypad_3, R.id.keypad_equals, R.id.keypad_clear)
            calculate(R.id.keypad_2, R.id.keypad_mul, R.id.keypad_4, R.id.keypad_equals, R.id.keypad_clear)
        }
        tap(calculator()!!.requireView().findViewById(R.id.action_icon_container))
        // Waits for the history view and for exactly rows rows; with rows = 0 this waits for an
        // empty list.
        settle { history()?.view != null && rowViews().size == rows }
        return rowViews()
    }

    private fun historyView() = history()?.view?.findViewById<HistoryView>(R.id.history_view)

    /**
     * The rows are the children of the one RecyclerView inside HistoryView. single() throws if
     * there is none or more than one, and only rows currently attached count.
     */
    private fun rowViews(): List<View> = historyView()?.let { it.children.filterIsInstance<RecyclerView>().single().children.toList() } ?: emptyList()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun tappingAnEntryPutsItBackInTheCalculator() {
        // Picks the one row whose expression is "12+3"; its result is 15.
        val row = openHistory().single { it.text(R.id.expression_view) == "12+3" }
        tap(row)
        settle { history() == null && calculatorText(R.id.result_view) == "15" }
        assertNull(history())
        assertEquals("12+3", calculatorText(R.id.expression_view))
        assertEquals("15", calculatorText(R.id.result_view))
    }

    @Test
    fun theEntryMenuCopiesExpressionAndResult() {
        tap(openHistory().first().findViewById(R.id.menu_button))
        // Item id 0 with no flags is expected to copy. The clip joins expression and result as
        // "2×4 = 8", the first and newest entry.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("2×4 = 8", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun clearAllAsksFirstAndEmptiesTheList() {
        openHistory()
        val clear = history()!!.requireView().findViewById<View>(R.id.action_icon_container)
        tap(clear)
        // The negative button cancels, so both rows must remain.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        settle()
        assertEquals(2, rowViews().size)

        tap(clear)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The empty view is fetched once before waiting, so the settle polls that same view.
        val empty = historyView()!!.emptyView
        settle { empty.isShown }
        assertTrue(empty.isShown)
        // The clear icon hides once the list is empty.
        assertFalse(clear.isShown)
    }

    @Test
    fun theToolbarsBackIconReturnsToTheCalculatorTab() {
        openHistory(rows = 0)
        val view = history()!!.requireView()
        // With no rows, the clear icon is hidden from the start.
        assertFalse(view.findViewById<View>(R.id.action_icon_container).isShown)
        tap(view.findViewById(R.id.navigation_icon_container))
        settle { history() == null }
        assertNull(history())
        // calculator()!! fails the test if the tabs are not back on screen.
        assertTrue(calculator()!!.requireView().isShown)
    }
}
