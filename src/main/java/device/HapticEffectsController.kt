/*
 * Plays predefined vibration effects: a tick for a key press and a click for a successful refresh.
 */
package device

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Gives a short tick of vibration for a pressed key.
 */
class HapticEffectsController(private val context: Context) {

    /**
     * Lazy, so the Vibrator is looked up on first use and then reused.
     */
    private val vibrator by lazy { context.getSystemService(Vibrator::class.java) }

    fun onKeyPressed() {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
    }

    /** A short vibration for rates refreshed. */
    fun onRefreshSuccessful() {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    }
}
