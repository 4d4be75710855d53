/*
 * Exercises CalculatorViewModel2 as built by the app's generated component, with its state
 * persisted through a PersistenceController. Keys go in through onKeyClick, and the test runs the
 * main looper while polling resultFlow until the expected state appears. After each test the app's
 * scope is cancelled and the stored state reset to the serializer's defaults, because the store
 * outlives the application.
 */
package app.calculator2

import app.di.ApplicationComponent
import app.format.MathInputFormatter
import app.history.HistoryDataStore
import app.calc.state.PersistenceController
import app.calc.state.ProtoPersistentState
import app.calc.state.ProtoPersistentStateSerializer
import app.data.SettingsController
import calculator.state.ResultState
import com.zenrolio.aicalc.CalcApplication
import keypad.CalculatorKey
import keypad.CalculatorKey.*
import keypad.KeypadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
    /**
     * The calculator and the persistence controller come from one component, so they share one
     * store.
     */
    private val calculator by lazy { component.calculatorControllerProvider.get() as CalculatorViewModel2 }
    private val persistence by lazy { component.persistenceControllerProvider.get() as PersistenceController }

    @Before
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    /** The stored state outlives the test's application (one DataStore per process): back to the defaults. */
    @After
    fun clearPlatformAndStoredState() {
        // A save caught in flight on the dropped main looper would hold the store: end the app's scope first.
        (component.provider4.get() as CoroutineScope).cancel()
        // Replacing the whole stored state with the serializer's default value resets every stored
        // field at once.
        store { ProtoPersistentStateSerializer.defaultValue }
        ServiceLocator.current = null
    }

    /** Updates the store off the main thread while the main looper runs, where the app's own saves resume. */
    private fun store(transform: suspend (ProtoPersistentState) -> ProtoPersistentState) {
        // Waiting in settle, not by blocking, keeps the main looper turning while the IO update
        // runs.
        val update = CoroutineScope(Dispatchers.IO).launch { persistence.updateData(transform) }
        settle { update.isCompleted }
    }

    /** Runs the main looper until [done] or five seconds have passed. */
    private fun settle(done: () -> Boolean) {
        // Wall-clock limit. On timeout the loop ends without failing, and the caller's assertion
        // reports what it found.
        val deadline = System.currentTimeMillis() + 5000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** Presses the keys, then waits until the shown state satisfies the check. */
    private fun CalculatorViewModel2.shows(vararg keys: CalculatorKey, done: (ResultState) -> Boolean = { true }): ResultState {
        keys.forEach(::onKeyClick)
        settle { done(resultFlow.value) }
        // One more idle after the condition holds lets work posted by the last update run before
        // the value is read.
        ShadowLooper.idleMainLooper()
        return resultFlow.value
    }

    /**
     * Starts from AllClear and waits until the result text equals expected, then returns that
     * text, so the assertion fails only if settle timed out.
     */
    private fun CalculatorViewModel2.result(vararg keys: CalculatorKey, expected: String) =
        shows(AllClear, *keys) { it.result.toString() == expected }.result.toString()

    @Test
    fun memorySecondLogAndRestoredState() {
        // Memory: 7 = M+ then MR brings 7 back; the indicator shows it.
        calculator.shows(MemoryStore)
        // Trace: 7 = then M+ puts 7 in memory, AllClear clears the display, and 2 + MR = gives 2 +
        // 7 = 9.
        assertEquals("9", calculator.result(Digit7, Equals, MemoryAdd, AllClear, Digit2, Add, MemoryRecall, Equals, expected = "9"))
        // Memory still holds 7 after MR, so recalling does not clear it.
        assertEquals("7", calculator.resultFlow.value.memoryValue.toString())

        // 2nd: log10 becomes log2.
        assertEquals("3", calculator.result(ToggleInv, Log, Digit8, Equals, expected = "3"))

        // The stored keypad mode is followed; a new calculator on the same store restores
        // expression, memory, keypad mode and 2nd mode.
        store { it.copy(keypadModeId = KeypadMode.SCIENTIFIC.id) }
        // The mode is written to the store directly, so this waits until the view model picks it
        // up from there.
        assertEquals(KeypadMode.SCIENTIFIC, calculator.shows { it.keypadMode == KeypadMode.SCIENTIFIC }.keypadMode)
        // 4 + 1 gives 5 and leaves 4+1 as the expression to be saved.
        calculator.shows(AllClear, Digit4, Add, Digit1) { it.result.toString() == "5" }
        // A second view model over the same persistence, history, settings and scope, built the
        // way a later start would build it.
        val restored = CalculatorViewModel2(persistence,
            component.historyDataStoreProvider.get() as HistoryDataStore, component.settingsControllerProvider.get() as SettingsController,
            MathInputFormatter(), component.provider4.get() as CoroutineScope)
        // The restore arrives asynchronously, so the test waits for the restored result before
        // reading the fields.
        val state = restored.shows { it.result.toString() == "5" }
        assertEquals("4+1", state.expression.toString())
        assertEquals("7", state.memoryValue.toString())
        // secondaryMode is still on from the ToggleInv pressed earlier, and it survives the
        // restore.
        assertEquals(true, state.secondaryMode)
        assertEquals(KeypadMode.SCIENTIFIC, state.keypadMode)
    }
}
