/*
 * A CharacterStyle whose updateDrawState changes nothing, so it tags operator characters in
 * spanned text without changing how they draw.
 */
package spans

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Marks one operator character (+, ×, ÷, −) of a formatted expression; it leaves the text's look
 * unchanged and is dropped when the text leaves the app (history copy).
 */
class OperatorSpan : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
    }
}
