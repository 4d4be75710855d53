/*
 * Inflates the calculator fragment's layout under the app theme into a bare Activity, without the
 * fragment, so KeypadLayout is exercised on its own. One test records the CalculatorKey each click
 * delivers through onKeyClick. The other switches KeypadMode and checks which keys are visible.
 */
package com.zenrolio.aicalc.design.widget.keypad

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.calculator.ai.scientific.photo.maths.solver.free.R
import keypad.CalculatorKey.*
import keypad.CalculatorKey
import keypad.KeypadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.ServiceLocator

/**
 * The calculator screen's keypad (fragment_calculator): each key sends the key its layout names,
 * and the basic mode hides the scientific keys.
 */
@RunWith(RobolectricTestRunner::class)
class KeypadLayoutTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and a freshly
     * inflated screen.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val screen: View = LayoutInflater.from(ContextThemeWrapper(activity, R.style.Theme_App))
        .inflate(R.layout.fragment_calculator, null)
    private val keypad: KeypadLayout = screen.findViewById(R.id.keypad_layout)

    /** The app allows one platform per process; the next test's application needs it cleared. */
    @After
    fun clearPlatform() {
        ServiceLocator.current = null
    }

    @Test
    fun keysSendTheKeysTheLayoutNames() {
        val sent = mutableListOf<CalculatorKey>()
        keypad.onKeyClick = { sent += it }
        listOf(R.id.keypad_1, R.id.keypad_2, R.id.keypad_plus, R.id.keypad_3, R.id.keypad_mul, R.id.keypad_4,
            R.id.keypad_equals, R.id.keypad_backspace, R.id.keypad_clear, R.id.keypad_sin)
            .forEach { screen.findViewById<View>(it).performClick() }
        // The order matches the clicks one for one; note that keypad_backspace sends Clear and
        // keypad_clear sends AllClear.
        assertEquals(listOf(Digit1, Digit2, Add, Digit3, Multiply, Digit4, Equals, Clear, AllClear, Sin), sent)
    }

    @Test
    fun basicModeHidesTheScientificKeys() {
        // Visibility is read straight after, with no looper run, so the mode change has to apply
        // without waiting on an animation.
        keypad.setMode(KeypadMode.BASIC, animated = false)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.keypad_sin).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.keypad_7).visibility)
        keypad.setMode(KeypadMode.SCIENTIFIC, animated = false)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.keypad_sin).visibility)
    }
}
