/*
 * Gives the view an outline that is a rounded rectangle over its full bounds. The corner radius
 * comes from a dimension resource, and the size comes from the view's current width and height
 * each time the outline is requested.
 */
package widgets.tutorial

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * Rounds the corners of the widget illustrations (widgets screen and tutorial).
 */
class TutorialOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height,
            view.resources.getDimension(R.dimen.widgets_illustration_corner_radius))
    }
}
