/*
 * setup keeps the activity's decor view and two three-state flags, and update() plays the feedback
 * on that view. Until setup has run, update() returns without doing anything.
 */
package statusbar

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View

/**
 * Click feedback of a screen: update() gives a key vibration and a click sound, each as the
 * screen's config says (true or false) or, when that is null, as the system settings say.
 */
class StatusBarHelper {
    private var view: View? = null
    private var isVibrationEnabled: Boolean? = null
    private var isSoundEnabled: Boolean? = null

    fun setup(activity: Activity, isVibrationEnabled: Boolean?, isSoundEnabled: Boolean?) {
        view = activity.window.decorView
        this.isVibrationEnabled = isVibrationEnabled
        this.isSoundEnabled = isSoundEnabled
    }

    fun update() {
        val view = view ?: return
        // true adds FLAG_IGNORE_GLOBAL_SETTING, so the vibration happens even when the system's
        // haptic setting is off; null passes 0 and leaves the choice to the system; false skips
        // the vibration.
        if (isVibrationEnabled != false) {
            view.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                if (isVibrationEnabled == true) HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING else 0
            )
        }
        // Both true and null reach playSoundEffect with no override flag; only false skips the
        // sound.
        if (isSoundEnabled != false) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
        }
    }
}
