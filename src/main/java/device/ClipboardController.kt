/*
 * Wraps the system ClipboardManager for copying and pasting plain text.
 */
package device

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies text to and reads text from the system clipboard.
 */
class ClipboardController(private val context: Context) {

    /**
     * A getter, so the service is looked up again on each use.
     */
    private val clipboardManager: ClipboardManager
        get() = context.getSystemService(ClipboardManager::class.java)

    /**
     * Puts [text] on the clipboard; true when it was placed there.
     */
    fun copyText(text: CharSequence): Boolean {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
        // Only checks that some clip is present, not that it is this text.
        return clipboardManager.hasPrimaryClip()
    }

    /**
     * The clipboard's first item as text, or null when it holds none.
     */
    fun pasteText(): CharSequence? {
        val clip = clipboardManager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText also turns a non-text item, such as a URI, into text.
        return clip.getItemAt(0).coerceToText(context)
    }
}
