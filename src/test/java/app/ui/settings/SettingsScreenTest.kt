/*
 * Exercises the settings screen using MainScreenSteps' tap, settle, view and controller from the
 * app's start. After each switch tap, it waits until the SettingsFragment's view model state
 * agrees with all three switches, so the stored value is back on screen before the next tap. The
 * tests then leave settings, check the effect on the calculator, and reopen settings to read the
 * stored values back.
 */
package app.ui.settings

import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.data.Settings
import app.data.SettingsController
import calculator.ui.MainScreenSteps
import com.calculator.ai.scientific.photo.maths.solver.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The settings screen from the app's start: the switches and their effects, the number format
 * and the way back to the calculator.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsScreenTest : MainScreenSteps() {
    override val settleMillis = 10000L

    /** The stored settings, too, outlive the test's application: back to the defaults. */
    override suspend fun resetStoredState() {
        (component().settingsControllerProvider.get() as SettingsController).updateSettings { Settings.DEFAULT }
        super.resetStoredState()
    }

    /** The calculator toolbar's settings icon, then the toolbar's back icon of the screens it opens. */
    private fun openSettings() {
        tap(R.id.navigation_icon_container)
        // The sound switch appearing marks the settings screen as shown.
        settle { view<View>(R.id.sound_effects_button) != null }
    }

    private fun back(screen: Int) {
        // The same toolbar icon acts as back on the screens settings opens, and the wait ends once
        // the given screen's view is gone.
        tap(R.id.navigation_icon_container)
        settle { view<View>(screen) == null }
    }

    private fun checked(id: Int) = (view<View>(id) as Checkable).isChecked

    /** Taps a switch row, then waits for its stored value to come back to the screen. */
    private fun toggle(vararg ids: Int) = ids.forEach { id ->
        tap(id)
        // The fragment that owns the tapped view holds the view model whose uiState is compared
        // below.
        val state = FragmentManager.findFragment<SettingsFragment>(view(id)!!).viewModel.uiState
        val switches = listOf(R.id.sound_effects_button, R.id.haptics_button, R.id.keep_screen_on_button)
        // Compares the three state flags with the three switches in order, so one toggle waits
        // until every switch matches the state.
        settle { state.value.run { listOf(soundEffectsEnabled, hapticsEnabled, keepScreenOn) } == switches.map(::checked) }
    }

    @Test
    fun switchesAreStoredShownAgainAndApplied() {
        openSettings()
        // Starting from the defaults (haptics and keep-screen-on on, sound off), each switch is
        // flipped once, ending with haptics off, keep-screen-on off and sound on.
        toggle(R.id.haptics_button, R.id.keep_screen_on_button, R.id.sound_effects_button)
        // Turning keep-screen-on off must clear FLAG_KEEP_SCREEN_ON on the activity's window.
        settle { controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0 }
        assertEquals(0, controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        back(R.id.sound_effects_button)
        tap(R.id.keypad_7)
        // Haptics off: the key gives no tick.
        assertEquals(0, shadowOf(controller.get().getSystemService(Vibrator::class.java)).effectId)
        openSettings()
        // Reopened settings show the stored values, each the opposite of its default.
        assertFalse(checked(R.id.haptics_button))
        assertFalse(checked(R.id.keep_screen_on_button))
        assertTrue(checked(R.id.sound_effects_button))
    }

    @Test
    fun backReturnsWhereTheUserCameFrom() {
        openSettings()
        tap(R.id.separator_button)
        settle { view<View>(R.id.enable_switch) != null }
        // System back from the separator screen returns to settings rather than to the calculator.
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { view<View>(R.id.enable_switch) == null }
        assertNotNull(view<View>(R.id.separator_button))
        // The switches come back as stored (sound off by default), not from the views' own saved state.
        assertFalse(checked(R.id.sound_effects_button))
        back(R.id.separator_button)
        // A second back leaves settings for the calculator.
        assertNotNull(view<View>(R.id.result_view))
    }

    @Test
    fun customSeparatorsFormatTheCalculatorAndItsDecimalKey() {
        openSettings()
        tap(R.id.separator_button)
        settle { view<View>(R.id.enable_switch) != null }
        // Off, no symbol can be picked.
        settle { !view<View>(R.id.decimal_point)!!.isEnabled }
        assertFalse(view<View>(R.id.decimal_point)!!.isEnabled)
        tap(R.id.enable_switch)
        // The stored symbols: decimal comma, space grouping; a comma can't also group.
        val preview = "\u2066123\u00a0456\u00a0789,00\u2069"
        // Turning the switch on brings the stored symbols into the preview.
        settle { view<TextView>(R.id.separator_preview)!!.text.toString() == preview }
        assertEquals(preview, view<TextView>(R.id.separator_preview)!!.text.toString())
        assertFalse(view<View>(R.id.thousand_comma)!!.isEnabled)
        back(R.id.enable_switch)
        back(R.id.sound_effects_button)
        // Types 1234,5 with the custom symbols in force, so the expression groups 1 and 234 with
        // the stored grouping symbol and keeps the comma as the decimal.
        tap(R.id.keypad_1, R.id.keypad_2, R.id.keypad_3, R.id.keypad_4, R.id.keypad_comma, R.id.keypad_5)
        settle { view<TextView>(R.id.expression_view)!!.text.toString() == "1\u00a0234,5" }
        assertEquals("1\u00a0234,5", view<TextView>(R.id.expression_view)!!.text.toString())
        // The decimal key shows the comma drawable to match.
        assertEquals(R.drawable.keypad_comma, shadowOf(view<ImageView>(R.id.keypad_comma)!!.drawable).createdFromResId)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun withoutCustomSeparatorsTheLocaleSymbolsShow() {
        // With the German locale qualifiers and no custom separators, the same keys give dot
        // grouping and a comma decimal.
        tap(R.id.keypad_1, R.id.keypad_2, R.id.keypad_3, R.id.keypad_4, R.id.keypad_comma, R.id.keypad_5)
        settle { view<TextView>(R.id.expression_view)!!.text.toString() == "1.234,5" }
        assertEquals("1.234,5", view<TextView>(R.id.expression_view)!!.text.toString())
    }
}
