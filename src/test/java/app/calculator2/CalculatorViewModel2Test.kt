package app.calculator2

import app.di.ApplicationComponent
import app.format.MathInputFormatter
import app.history.HistoryDataStore
import app.math.TrigUnit
import app.calc.state.PersistenceController
import app.calc.state.ProtoPersistentStateSerializer
import app.data.SettingsController
import calculator.state.ResultState
import com.zenrolio.aicalc.CalcApplication
import keypad.CalculatorKey
import keypad.CalculatorKey.*
import keypad.KeypadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/** The calculator as the app's graph builds it: keys in, the shown ResultState out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalculatorViewModel2Test {

    // Built on first use, after the one-per-process platform is cleared.
    private val component by lazy { (RuntimeEnvironment.getApplication() as CalcApplication).generatedComponent() as ApplicationComponent }
    private val calculator by lazy { component.calculatorControllerProvider.get() as CalculatorViewModel2 }
    private val persistence by lazy { component.persistenceControllerProvider.get() as PersistenceController }

    @Before
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    /** The stored state outlives the test's application (one DataStore per process): back to the defaults. */
    @After
    fun clearPlatformAndStoredState() {
        runBlocking { persistence.updateData { ProtoPersistentStateSerializer.defaultValue } }
        ServiceLocator.current = null
    }

    /** Presses the keys, then waits until the shown state satisfies the check. */
    private fun CalculatorViewModel2.shows(vararg keys: CalculatorKey, done: (ResultState) -> Boolean = { true }): ResultState {
        keys.forEach(::onKeyClick)
        val deadline = System.currentTimeMillis() + 5000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!done(resultFlow.value) && System.currentTimeMillis() < deadline)
        ShadowLooper.idleMainLooper()
        return resultFlow.value
    }

    private fun CalculatorViewModel2.result(vararg keys: CalculatorKey, expected: String) =
        shows(AllClear, *keys) { it.result.toString() == expected }.result.toString()

    @Test
    fun typedExpressionShowsItsResult() {
        assertEquals("24", calculator.result(Digit1, Digit2, Add, Digit3, Multiply, Digit4, Equals, expected = "24"))
        // An unfinished expression is a syntax error on equals.
        assertEquals("Error", calculator.result(Digit5, Multiply, LeftParen, Equals, expected = "Error"))
    }

    @Test
    fun scientificKeysMemoryAngleUnitAndRestoredState() {
        // Memory: 7 = M+ then MR brings 7 back; the indicator shows it.
        calculator.shows(MemoryStore)
        assertEquals("9", calculator.result(Digit7, Equals, MemoryAdd, AllClear, Digit2, Add, MemoryRecall, Equals, expected = "9"))
        assertEquals("7", calculator.resultFlow.value.memoryValue.toString())

        // sin 30 is 0.5 in degrees, not in radians.
        assertEquals("0.5", calculator.result(Sin, Digit3, Digit0, expected = "0.5"))
        calculator.toggleAngleUnit()
        val radians = calculator.shows { it.result.toString() != "0.5" }
        assertEquals(TrigUnit.RADIANS, radians.trigUnit)
        assertNotEquals("0.5", radians.result.toString())
        calculator.toggleAngleUnit()

        // 2nd: sin becomes asin (asin 0.5 = 30 degrees), log10 becomes log2.
        assertEquals("30", calculator.result(ToggleInv, Sin, Digit0, Decimal, Digit5, Equals, expected = "30"))
        assertEquals("3", calculator.result(Log, Digit8, Equals, expected = "3"))

        // A pasted number joins the expression.
        calculator.shows(AllClear)
        calculator.pasteExpression("\u22122.5")
        assertEquals("\u22122.5", calculator.shows { it.result.toString() == "\u22122.5" }.result.toString())

        // The stored keypad mode is followed; a new calculator on the same store restores
        // expression, memory, keypad mode and 2nd mode.
        runBlocking { persistence.updateData { it.copy(keypadModeId = KeypadMode.SCIENTIFIC.id) } }
        assertEquals(KeypadMode.SCIENTIFIC, calculator.shows { it.keypadMode == KeypadMode.SCIENTIFIC }.keypadMode)
        calculator.shows(AllClear, Digit4, Add, Digit1) { it.result.toString() == "5" }
        val restored = CalculatorViewModel2(persistence,
            component.historyDataStoreProvider.get() as HistoryDataStore, component.settingsControllerProvider.get() as SettingsController,
            MathInputFormatter(), component.provider4.get() as CoroutineScope)
        val state = restored.shows { it.result.toString() == "5" }
        assertEquals("4+1", state.expression.toString())
        assertEquals("7", state.memoryValue.toString())
        assertEquals(true, state.secondaryMode)
        assertEquals(KeypadMode.SCIENTIFIC, state.keypadMode)
    }
}
