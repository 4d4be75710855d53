/*
 * Drives the calculator tab from the app's start with MainScreenSteps' tap, settle and view,
 * checking the expression and result views after each key sequence. showsResult waits for the
 * expected text and then returns what is actually shown, so a failed assertion reports the real
 * text. The restart test destroys the activity, waits on an IO coroutine until the persisted
 * expression matches, then builds a new MainActivity into controller and expects the same
 * expression and result.
 */
package calculator.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.billing3.BillingManager
import app.ui3.BottomTabButton
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import app.calc.state.PersistenceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The calculator tab from the app's start: keys tapped on the screen, the input field's
 * expression and result, the keypad mode, the trig unit, memory, copy/paste and the kept state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalculatorScreenTest : MainScreenSteps() {

    private fun text(id: Int) = view<TextView>(id)!!.text.toString()

    private fun showsResult(expected: String): String {
        settle { text(R.id.result_view) == expected }
        return text(R.id.result_view)
    }

    @Test
    fun typedExpressionShowsItsPreviewAndResult() {
        // 12 + 3 × 4 already shows 24 before equals, so multiplication binds first, and equals
        // keeps 24.
        tap(R.id.keypad_1, R.id.keypad_2, R.id.keypad_plus, R.id.keypad_3, R.id.keypad_mul, R.id.keypad_4)
        assertEquals("24", showsResult("24"))
        tap(R.id.keypad_equals)
        assertEquals("24", showsResult("24"))
    }

    @Test
    fun equalsOnAnUnfinishedExpressionShowsError() {
        // 5 × ( is unfinished, so equals gives Error.
        tap(R.id.keypad_5, R.id.keypad_mul, R.id.keypad_paren, R.id.keypad_equals)
        assertEquals("Error", showsResult("Error"))
    }

    @Test
    fun tappingTheSelectedCalculatorTabSwitchesTheKeypad() {
        val sin = view<View>(R.id.keypad_sin)!!
        val before = sin.isShown
        // Walks the view tree level by level from the decor view, where ifEmpty { null } ends the
        // sequence after the last level, and takes the first BottomTabButton found.
        val calculatorTab = generateSequence(listOf(controller.get().window.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<BottomTabButton>().first()
        calculatorTab.performClick()
        // Tapping the already selected tab switches the keypad, so the sin key's visibility flips.
        settle { sin.isShown != before }
        assertNotEquals(before, sin.isShown)
    }

    @Test
    fun secondModeTurnsSinIntoItsInverse() {
        // 2nd turns sin into its inverse, and arcsin(1) is 90 in degrees.
        tap(R.id.keypad_2nd, R.id.keypad_sin, R.id.keypad_1)
        assertEquals("90", showsResult("90"))
    }

    @Test
    fun trigFollowsTheUnitSwitch() {
        // sin 30 in degrees is 0.5.
        tap(R.id.keypad_sin, R.id.keypad_3, R.id.keypad_0)
        assertEquals("0.5", showsResult("0.5"))
        tap(R.id.trig_unit_switch_view)
        settle { text(R.id.result_view) != "0.5" }
        // After the switch, sin 30 is taken in radians, about -0.988, and the contains check holds
        // whether or not a sign is shown.
        assertTrue(text(R.id.result_view).contains("0.988"))
    }

    @Test
    fun memoryAddThenRecallBringsTheValueBack() {
        // 7, M+, clear, then MR puts 7 back in the expression.
        tap(R.id.keypad_7, R.id.keypad_m_plus, R.id.keypad_clear, R.id.keypad_mr)
        settle { text(R.id.expression_view) == "7" }
        assertEquals("7", text(R.id.expression_view))
    }

    @Test
    fun longPressCopiesTheExpressionAndPastesItBack() {
        tap(R.id.keypad_8, R.id.keypad_plus, R.id.keypad_1)
        settle { text(R.id.expression_view) == "8+1" }
        view<View>(R.id.expression_container)!!.performLongClick()
        // The popup's first item copies, after which the clipboard holds 8+1.
        menuItem(0).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("8+1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap(R.id.keypad_clear)
        view<View>(R.id.expression_container)!!.performLongClick()
        // The second item pastes the clip back, and 8+1 evaluates to 9.
        menuItem(1).performClick()
        settle { text(R.id.expression_view) == "8+1" }
        assertEquals("9", showsResult("9"))
    }

    /**
     * The menu items are the children of the latest popup's LinearLayout, in order.
     */
    private fun menuItem(index: Int): View {
        val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        return (popup.contentView as LinearLayout).getChildAt(index)
    }

    @Test
    fun theExpressionSurvivesARestart() {
        tap(R.id.keypad_6, R.id.keypad_div, R.id.keypad_2)
        settle { text(R.id.expression_view) == "6÷2" }
        controller.pause().stop().destroy()
        // A new process starts the calculator from the stored state; a new activity in this one shows it again.
        val stored = CoroutineScope(Dispatchers.IO).async {
            (persistence() as PersistenceRepository).getDataFlow().first { state -> BillingManager.parseItems(state.calculatorExpression).joinToString("") { it.input } == "6÷2" }
        }
        settle { stored.isCompleted }
        assertTrue(stored.isCompleted)
        // Replaces controller, so later view lookups read the new activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { view<TextView>(R.id.expression_view)?.text?.toString() == "6÷2" }
        assertEquals("6÷2", text(R.id.expression_view))
        // 6 ÷ 2 gives 3.
        assertEquals("3", showsResult("3"))
    }
}
