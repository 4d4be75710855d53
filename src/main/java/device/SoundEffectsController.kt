/*
 * Plays the system key-click sound, both for key presses and for a successful refresh.
 */
package device

import android.content.Context
import android.media.AudioManager

/**
 * Plays the system key click for a pressed key.
 */
class SoundEffectsController(private val context: Context) {

    /**
     * Lazy, so the AudioManager is looked up once, on first use.
     */
    private val audioManager by lazy { context.getSystemService(AudioManager::class.java) }

    fun playKeySound() {
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, -1f)
    }

    /** The sound of rates refreshed. */
    fun playRefreshSuccessfulSound() {
        // The same key click as playKeySound.
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, -1f)
    }
}
