/*
 * Overlays the latest banner status as white text on a translucent black box, numbering each
 * update. updateStatus increments the counter and rewrites the text. Tapping the overlay brings it
 * above its siblings.
 */
package ads.banner

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.roundToInt

class BannerStatusView(context: Context) : FrameLayout(context) {

    /**
     * Starts at zero, so the first updateStatus shows (1), and after three updates the text begins
     * with (3).
     */
    private var updateCount = initialCount

    private val statusText: TextView = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.WHITE)

        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()

        setPadding(px, px, px, px)

        // Semi-transparent black behind the text lets the ad show through.
        background = ColorDrawable(0xAA000000.toInt())
    }

    init {
        // Clickable so that taps land on the overlay; each tap brings it above the banner and
        // in-house views.
        isClickable = true

        setOnClickListener {
            bringToFront()
        }

        addView(statusText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        statusText.text = "($updateCount) Ready..."
    }

    fun updateStatus(
        state: BannerStatus,
        source: String?
    ) {
        updateCount += 1

        // Null sources appear as the text "null" in the showing message.
        val statusTextString = when (state) {
            BannerStatus.SHOWING -> "($updateCount) Showing ad for: $source"
            BannerStatus.REQUESTING -> "($updateCount) Requesting..."
            BannerStatus.FAILED -> "($updateCount) Failed to load ad"
        }

        statusText.text = statusTextString
    }

    companion object {
        private const val initialCount = 0
    }
}
