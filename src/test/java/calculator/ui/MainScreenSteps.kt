/*
 * Gives the calculator, history and settings test classes one shared lifecycle. Before each test
 * the ServiceLocator platform is cleared, MainActivity is built and set up, and the main looper
 * runs until the calculator's result view exists. After each test the app's coroutine scope is
 * cancelled and the persistence store is written back to its default on an IO thread while settle
 * keeps the main looper turning. Then the platform is cleared again. start, tap and the teardown
 * all wait through settle, which is bounded by settleMillis and which subclasses may raise.
 */
package calculator.ui

import android.view.View
import app.calc.state.PersistenceController
import app.calc.state.ProtoPersistentStateSerializer
import app.di.ApplicationComponent
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.CalcApplication
import com.zenrolio.aicalc.feature.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import services.ServiceLocator

/**
 * The steps the calculator, history and settings tests share: the app's start on the calculator
 * tab, the main looper run until a state shows, and the stored state put back afterwards.
 */
abstract class MainScreenSteps {

    protected lateinit var controller: ActivityController<MainActivity>

    /** How long [settle] waits for its state. */
    protected open val settleMillis = 3000L

    /** The app allows one platform per process; each test's application needs it cleared. */
    @Before
    fun start() {
        ServiceLocator.current = null
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // result_view is looked up through the activity, so this waits up to settleMillis for the
        // calculator screen to be inflated. settle never throws, so on timeout the test body still
        // runs.
        settle { view<View>(R.id.result_view) != null }
    }

    /**
     * The stored state outlives the test's application (one DataStore per process): back to the defaults.
     * The app's saves run their update on the main looper, whose queue is dropped at the test's end: a
     * save caught there would hold the store for every later test, so the app's scope ends first.
     */
    @After
    fun clearPlatformAndStoredState() {
        (component().provider4.get() as CoroutineScope).cancel()
        // The store's update comes back through the main looper, which the test runs.
        val reset = CoroutineScope(Dispatchers.IO).launch { resetStoredState() }
        settle { reset.isCompleted }
        ServiceLocator.current = null
    }

    /** The stores the tests change, back to their defaults: the calculator's state. */
    protected open suspend fun resetStoredState() {
        // updateData replaces the whole stored state with the serializer's default, whatever it
        // held before.
        persistence().updateData { ProtoPersistentStateSerializer.defaultValue }
    }

    protected fun component() = (RuntimeEnvironment.getApplication() as CalcApplication).generatedComponent() as ApplicationComponent

    protected fun persistence() = component().persistenceControllerProvider.get() as PersistenceController

    /** Runs the main looper until [done], as the screen's state comes from background work. */
    protected fun settle(done: () -> Boolean = { false }) {
        // A do-while, so the looper is idled at least once even when done is already true. With
        // the default done, which is always false, it runs for the full settleMillis: 3 s unless a
        // subclass overrides it.
        val deadline = System.currentTimeMillis() + settleMillis
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    protected fun <T : View> view(id: Int): T? = controller.get().findViewById(id)

    /**
     * Each id must be present: a missing view throws a NullPointerException at the !!. settle {
     * true } gives exactly one looper pass and one 10 ms sleep per key, so the keys go out in
     * order with the main queue drained between them.
     */
    protected fun tap(vararg ids: Int) = ids.forEach {
        view<View>(it)!!.performClick()
        settle { true }
    }
}
