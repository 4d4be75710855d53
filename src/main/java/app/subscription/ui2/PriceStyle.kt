/*
 * Animates a view's background with a spring between a transparent and an opaque version of the
 * theme's high surface colour, drawn as a rounded rectangle. The spring reads and writes progress,
 * each update builds a new GradientDrawable with the blended colour, and onEnd, if given, runs
 * when the animation ends.
 */
package app.subscription.ui2

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import com.calculator.ai.scientific.photo.maths.solver.free.R
import springanim.SpringConfig
import springutils.createSpring
import uiutils.resolveColor

class PriceStyle(
    private val view: View,
    cornerRadiusDp: Float,
    private val onEnd: (() -> Unit)? = null,
) {
    private val surfaceColor = view.context.resolveColor(R.attr.subscriptionColorSurfaceHigh)

    /**
     * Alpha is 0 and RGB comes from surfaceColor, so blending changes only opacity: a value of 0.5
     * gives the surface colour at about half alpha.
     */
    private val translucentColor =
        Color.argb(0.0f.toInt(), surfaceColor shr 16 and 0xFF, surfaceColor shr 8 and 0xFF, surfaceColor and 0xFF)

    /**
     * Converted with the system display metrics rather than the view's own context.
     */
    private val cornerRadiusPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        cornerRadiusDp,
        Resources.getSystem().displayMetrics,
    )


    /**
     * A spring config is created if none exists, then given default damping and stiffness 200, and
     * changes below 0.01 count as not visible.
     */
    private val spring = createSpring({ progress = it }, { progress }).apply {
        if (this.spring == null) {
            this.spring = SpringConfig()
        }
        val config = this.spring
        config.applyDefaultDamping()
        config.setStiffness(200.0f)
        setMinimumVisibleChange(0.01f)
        // Fades the background between the translucent and the opaque surface colour.
        addUpdateListener { _, value, _ ->
            view.background = GradientDrawable().apply {
                cornerRadius = cornerRadiusPx
                setColor(ColorUtils.blendARGB(translucentColor, surfaceColor, value))
            }
        }
        addEndListener { _, _, _, _ -> onEnd?.invoke() }
    }

    /**
     * The spring's position, starting at 0.
     */
    private var progress = 0f
}
