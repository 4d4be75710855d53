package app.subscription3

import androidx.datastore.preferences.protobuf.v_2
import n1.ColorEvaluator
import r2.ValueListener

class StateAnimationUpdater(
    private val stateAnimation: SubscriptionPriceButton.StateAnimation,
    private val onAnimationFrame: (SubscriptionPriceButton.StateAnimation.AnimationValues) -> Unit,
) : ValueListener {
    /**
     * Value 0 gives the normal look and 1 the selected look; in-between values blend widths, alpha
     * and colours.
     */
    override fun onAnimationUpdate(value: Float) {
        stateAnimation.run {
            normalValues.strokeWidth =
                v_2.b(selectedStrokeWidth, normalStrokeWidth, value, normalStrokeWidth)
            // Stroke colour moves from the stroke colour to the tint colour as the button becomes
            // selected.
            normalValues.strokeColor = ColorEvaluator.evaluate(value, strokeColor, fillColor).toInt()
            normalValues.alpha = v_2.b(selectedAlpha, normalAlpha, value, normalAlpha)
            normalValues.fillColor =
                ColorEvaluator.evaluate(value, normalFillColor, selectedFillColor).toInt()
            // The same normalValues instance is mutated and passed every frame, so receivers must
            // not keep it.
            onAnimationFrame(normalValues)
        }
    }
}
